/*
 * Screen for setting a new password. onCreate takes the phone number and code from the launching
 * intent and sets up the shared title bar. It then finds the views and attaches two text watchers
 * and a submit listener. updatePassword hands both entered values to an XGaimixinUpdateTask on a
 * fresh background thread each time it is called.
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

public class XGaimixin extends Activity{
	
	String code;
	TextView hintText;
	private TextView phoneText;
	String phone;
	EditText passwordEdit;
	EditText confirmEdit;
	private Button submitButton;

	
	Handler handler=new XGaimixinHandler(this);

	
	View clearPasswordView;
	View clearConfirmView;


	
	/**
	 * Must run after setContentView. If the "hao" extra is absent, the label shows the prefix
	 * followed by "null", because string concatenation prints a null reference that way.
	 */
	private void initViews() {
		
		hintText = (TextView)findViewById(R.id.tv_hint);
		
		phoneText = (TextView)findViewById(R.id.tv_mobile);
		phoneText.setText( "手机号："+phone);
		
		
		passwordEdit = (EditText)findViewById(R.id.et_password);
		confirmEdit = (EditText)findViewById(R.id.et_confirm);
		submitButton = (Button)findViewById(R.id.btn_submit);
		clearPasswordView = findViewById(R.id.view_clear_register_password);
		
		clearConfirmView = findViewById(R.id.view_clear_register_confirm);
		
		
	}
	
	private void bindListeners() {
		
		passwordEdit.addTextChangedListener(new XGaimixinPasswordWatcher(this));

		confirmEdit.addTextChangedListener(new XGaimixinConfirmWatcher(this));

		

		submitButton.setOnClickListener(new XGaimixinSubmitListener(this));

	}
	
	protected void updatePassword(final String password,final String confirmPassword) {
		 new Thread(new XGaimixinUpdateTask(this, password, confirmPassword)).start();

	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_xgai);
		Intent intent1=getIntent();
     	phone=intent1.getStringExtra("hao");
		code = intent1.getStringExtra("code");
         TitleBarManager manager = TitleBarManager.getInstance();
         manager.init(this);
         manager.setTitle("修改密码");
		manager.showBackButton();
        // initViews comes first because bindListeners calls methods on the edit texts and button
        // it assigns; reversed, those fields would still be null.
        initViews();
		bindListeners();
	}

}
