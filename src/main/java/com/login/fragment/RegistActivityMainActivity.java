/*
 * The SMS verification step of registration. onCreate shows the phone number from the intent and
 * starts a 60-second SmsCountDownTimer that ticks every second. It attaches a resend listener, and
 * a next-step listener that gets the "code" extra captured at creation. sendSms posts a JSON body
 * holding the phone number through HttpUtils.POST, passing handler, an SmsHandler.
 */
package com.login.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ·检测密码.
 *
 */
public class RegistActivityMainActivity extends Activity {

	String phone;
	JSONObject sendSmsJson;
	String code;
	String unusedCode;
	private TextView tvPhone;
	TextView tvCountdown;
	SmsCountDownTimer countDownTimer;
	Button btnResend;
	private Button btnNext;// 下一步
	private TitleBarManager titleBar;
	boolean isCodeSent = false;
	@SuppressLint("HandlerLeak")
	public Handler handler = new SmsHandler(this);// 异步请求处理

	/**
	 * 再次发送短信
	 * */
	public void sendSms(String phone) {
		JSONObject object = new JSONObject();
		try {
			// JSONObject.put throws only for a null key or a non-finite number, and neither occurs
			// here.
			object.put("phone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtils.POST(handler, "http://www.portal.example/app.php/User/send_sms", object.toString(), true);
	}

	/**
	 * 控件初始化；
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_secret);

		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		code = intent.getStringExtra("code");
		// A final local copy, so the next-step listener keeps the code value read at creation.
		final String codeTemp = intent.getStringExtra("code");

		tvPhone = (TextView) findViewById(R.id.tv_phone_number);
		tvPhone.setText(phone);

		tvCountdown = (TextView) findViewById(R.id.tv_countdown);
		titleBar = TitleBarManager.getInstance();
		titleBar.bindActivity(this);
		titleBar.setTitle("用户注册");
		titleBar.init();

		// 启动60S重新发送倒计时器
		countDownTimer = new SmsCountDownTimer(this, 60000L, 1000L);
		btnResend = (Button) findViewById(R.id.end_again);
		countDownTimer.start();
		btnResend.setOnClickListener(new ResendClickListener(this));

		btnNext = (Button) findViewById(R.id.btn_confirm);
		btnNext.setOnClickListener(new NextStepClickListener(this, codeTemp));
	}

}
