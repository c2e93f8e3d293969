/*
 * Verification-code screen. onCreate reads the phone number from the "hao" extra, sets up the
 * title bar, asks the server for a code at once, and starts an XgaiMiCountDownTimer before
 * building the views. The resend button repeats the request and restarts that timer. The submit
 * button and a watcher on the code field are wired to helper classes given this activity, and
 * request replies go to the handler field.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class XgaiMiActivity extends Activity {
	
	private TextView phoneText;
	TextView hintText;
	String phone;
	Button resendButton;
	boolean sending=false;
	
	EditText codeEdit ;
	private Button submitButton;


	int timeout;
	 int retryCount;

	
	Handler handler=new XgaiMiHandler(this);

 XgaiMiCountDownTimer countDownTimer;

	private void  initViews(){
		
		phoneText = (TextView)findViewById(R.id.tv_mobile);
		hintText = (TextView)findViewById(R.id.tv_hint);
		codeEdit = (EditText)findViewById(R.id.et_password);

		phoneText.setText( "手机号："+phone);
		resendButton = (Button)findViewById(R.id.btn_resend);
		// Each tap sends a new request and calls start on the existing timer instead of creating
		// another one.
		resendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCode();
				countDownTimer.start();
			}
		});
		



		submitButton = (Button)findViewById(R.id.btn_submit);
		
		submitButton.setOnClickListener(new XgaiMiSubmitListener(this));
		
		
		codeEdit.addTextChangedListener(new XgaiMiCodeWatcher(this));
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xmi);
		
		Intent intent = getIntent();
		phone=intent.getStringExtra("hao");
		
        TitleBarManager manager=TitleBarManager.getInstance();
        manager.init(this);
        manager.showBackButton();
        manager.setTitle("获取验证码");
        sendCode();
        
        
        // Assigned before initViews sets the resend listener, so the listener always finds a timer
        // in this field.
        countDownTimer = new XgaiMiCountDownTimer(this, 120000, 1000);
      

		countDownTimer.start();
		
		initViews();
	}

	/** 向服务器要验证码（打开页面时与重新获取） */
	void sendCode() {
        // If putting a field into the JSON throws, the stack trace is printed and no request is
        // sent.
        JSONObject object=new JSONObject();
        
        try {
			object.put("phone",phone);
			object.put("demand",2);
			HttpUtils.POST1(handler, "http://www.guildapp.example/app.php/User/send_sms", object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
