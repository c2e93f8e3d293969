/*
 * Runs the login screen in two ways. The account and password typed into the fields are posted as
 * a parameter map to the user-login endpoint, or the QQ and Sina Weibo buttons start a ShareSDK
 * user-info request. ShareSDK reports back through this class's PlatformActionListener methods,
 * which turn cancel, error and success into handler messages 2, 3 and 4. The same handler is also
 * passed to the HTTP call. ShareSDK is initialised in onCreate before any button can be tapped.
 */
package com.welrono.user_center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpUtils;

import java.util.HashMap;

/**
 * 登录界面
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		PlatformActionListener {
	
	private EditText accountEdit;
	private EditText passwordEdit;
	
	private TextView registerView;
	private TextView forgetView;
	private TextView agreementView;
	
	private Button loginButton;
	private Button qqButton;
	private Button weiboButton;
	
	/**
	 * Read from the "zhi" intent extra in onCreate; it is 0 when the launching intent has no such
	 * extra.
	 */
	private int loginType;
	
	/**
	 * Every result goes to this handler: the HTTP login call and all three ShareSDK callbacks. The
	 * ShareSDK callbacks are told apart by their message codes.
	 */
	Handler handler = new LoginHandler(this);
	
	private void initViews() {
		accountEdit = (EditText) findViewById(R.id.input_account);
		passwordEdit = (EditText) findViewById(R.id.input_password);
		
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);
		
		registerView = (TextView) findViewById(R.id.register_view);
		registerView.setOnClickListener(this);
		
		TitleBarManager m = TitleBarManager.getInstance();
		m.attach(this);
		m.init();
		m.setTitle("登陆");
		
		agreementView = (TextView) findViewById(R.id.agreement_view);
		SpannableString span = new SpannableString("最终用户协议");
		// The span runs from 0 to 6, which covers all six characters of the string, and colours
		// them RGB 0,187,0. It is appended after any text the layout already gives agreementView,
		// so only the appended part turns green.
		span.setSpan(new ForegroundColorSpan(Color.rgb(0, 187, 0)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementView.append(span);
		agreementView.setOnClickListener(this);
		
		forgetView = (TextView) findViewById(R.id.forget_view);
		forgetView.setOnClickListener(this);
		
		qqButton = (Button) findViewById(R.id.qq_login);
		weiboButton = (Button) findViewById(R.id.sina_login);
		
		qqButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		loginType = getIntent().getIntExtra("zhi", 0);

		// ShareSDK
		ShareSDK.initSDK(this);
		initViews();
	}

	// 使用Shared SDK提供的方法----授权
	private void authorize(Platform plat) {
		// A null platform is ignored, so the tap ends with just the toast shown in onClick.
		if (plat == null) {
			return;
		}

		// Registers this activity so that onComplete, onError and onCancel receive the outcome of
		// showUser.
		plat.setPlatformActionListener(this);
		// 关闭SSO授权
		plat.SSOSetting(true);
		plat.showUser(null);
	}

	/** 登陆 **/
	private void login(String userName, String password) {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("account", userName);
			params.put("password", password);

			// 将请求参数，转换为服务器可识别的形式
			String jsonParams = Utils.buildParams(params);
			HttpUtils.POST1(handler, "https://www.appsite.example/app.php/User/user_login", jsonParams);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("登录报错+", e.toString());
		}
	}
	
	/** 提交登陆 **/
	private void submitLogin() {
		// Both fields are sent exactly as typed, with no trimming or empty check, so blank values
		// still produce a request.
		String userName = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		login(userName, password);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Only a cancelled user-info action is forwarded; cancellations of other actions are
		// dropped.
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onClick(View v) {
		// A new Intent is created on every click, though only the three navigation cases use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.login_button:
			submitLogin();			//登录
			break;
			
		case R.id.register_view:	//立即注册
			intent.setClass(getApplicationContext(), RegistActivity.class);
			startActivity(intent);
			// Registration replaces this screen, so Back from it does not return here. The
			// agreement and forgot-password screens open on top of this one instead.
			finish();
			break;
			
		case R.id.agreement_view:	//阅读用户协议
			intent.setClass(getApplicationContext(), WebViewActivity.class);
			startActivity(intent);
			break;
			
		case R.id.forget_view:		
			intent.setClass(getApplicationContext(), ForgetPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.qq_login:
			Toast.makeText(getApplicationContext(), "触发第三方登陆", Toast.LENGTH_LONG).show();
			authorize(ShareSDK.getPlatform(QQ.NAME));
			break;
			
		case R.id.sina_login:
			Toast.makeText(getApplicationContext(), "触发第三方登陆", Toast.LENGTH_LONG).show();
			authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
			break;
		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			// 使用Handler
			Message msg = new Message();
			// The handler must unpack obj as a two-element array: the platform name first, then
			// the user-info map.
			msg.what = 4;
			msg.obj = new Object[] { plat.getName(), res };
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(3);
		}
		// The stack trace is printed for every action, but message 3 is sent only for the
		// user-info action.
		throwable.printStackTrace();
	}
}
