/*
 * The last registration step. It collects a verification code, a password and a sex choice, then
 * posts a form-encoded registration request. onCreate reads the phone and code extras, binds the
 * views and sets the title bar. It selects male by default and gives the two sex layouts and the
 * register button listener objects that hold this activity. registerUser puts the values into a
 * map, encodes it with Utils.buildParams and sends it through HttpUtils.POST1, passing handler, a
 * RegisterHandler.
 */
package com.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrono.guild.R;
import com.welrono.Tools.RequestBuilder;
import com.welrono.Tools.Utils;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpUtils;

import java.util.HashMap;

/**
 * ·设置密码.
 *
 */
public class RegistActivityActivity extends Activity {

	String password;
	String vcode;
	String code;
	String phone;
	String nickname;
	String account;
	String codeExtra;

	EditText etVcode;
	EditText etPassword;
	private View maleLayout;
	private View femaleLayout;

	private Button btnRegister;

	String sex;

	ImageView ivMale;
	ImageView ivFemale;
	private TitleBarManager titleBar;

	/**
	 * Public and created with the activity instance, so the listener classes and the POST call can
	 * reach it.
	 */
	public Handler handler = new RegisterHandler(this);

	/**
	 * 注册
	 * */
	final void registerUser(String vcode, String phone, String password,
			String nickname, String sex) {
		new RequestBuilder();
		HashMap<String, String> pairs = new HashMap<String, String>();
		// account is the field set in onCreate from the "phone" extra, not a parameter of this
		// method.
		pairs.put("account", account);
		pairs.put("vcode", vcode);
		pairs.put("password", password);
		pairs.put("nickname", nickname);
		pairs.put("sex", sex);

		// Utils.buildParams turns the five map entries into one parameter string for POST1.
		String params = Utils.buildParams(pairs);

		HttpUtils.POST1(handler, "https://www.portal.example/app.php/User/user_phone_register", params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetting_pword);
		Intent intent = getIntent();

		code = intent.getStringExtra("code");
		phone = intent.getStringExtra("phone");

		etVcode = (EditText) findViewById(R.id.ed_vcode);
		etPassword = (EditText) findViewById(R.id.ed_resetting_pword);
		maleLayout = findViewById(R.id.ll_male);
		femaleLayout = findViewById(R.id.ll_female);

		// 性别图标
		ivMale = (ImageView) findViewById(R.id.iv_male);
		ivFemale = (ImageView) findViewById(R.id.iv_female);
		btnRegister = (Button) findViewById(R.id.btn_confirm);

		titleBar = TitleBarManager.getInstance();
		titleBar.bindActivity(this);
		titleBar.setTitle("用户注册");
		titleBar.init();

		// 默认为男性角色
		ivMale.setBackgroundResource(R.drawable.icon_male_selected);
		ivFemale.setBackgroundResource(R.drawable.icon_female_unselected);
		// Sex is kept as the string "0" to match the male icon shown as selected. The click
		// listeners receive this activity, so they can change it.
		sex = "0";

		maleLayout.setOnClickListener(new MaleClickListener(this));
		femaleLayout.setOnClickListener(new FemaleClickListener(this));

		Intent intent_phone = this.getIntent();
		// Reads the same "phone" and "code" extras as phone and code above, into separate fields.
		account = intent_phone.getStringExtra("phone");
		codeExtra = intent_phone.getStringExtra("code");

		// Registration starts from RegisterClickListener, which holds this activity and can reach
		// registerUser and the fields.
		btnRegister.setOnClickListener(new RegisterClickListener(this));
	}

}
