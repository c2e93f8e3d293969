/*
 * Inflates the email registration form. On a button click it posts the trimmed email as the
 * account and the password to the register endpoint. No format check runs on the device; a new
 * ReplyHandler, carrying the success text, is created for each click to receive the reply.
 */
package com.login.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;

import http.HttpUtils;
import http.ReplyHandler;

import java.util.HashMap;

/**
 * 邮箱注册：邮箱即账号，服务器检查格式并注册，成功后关闭注册页
 */
public class EmailRegisterFragment extends Fragment implements View.OnClickListener {

	private EditText etEmail;
	private EditText etPassword;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_regist_email, container, false);
		etEmail = (EditText) view.findViewById(R.id.et_email);
		etPassword = (EditText) view.findViewById(R.id.et_email_password);
		view.findViewById(R.id.btn_email_register).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("account", etEmail.getText().toString().trim());
		// The password is sent as typed, with no trim, so leading or trailing spaces are part of
		// it.
		params.put("password", etPassword.getText().toString());
		HttpUtils.POST1(new ReplyHandler(getActivity(), "注册成功"), "https://www.portal.example/app.php/User/user_register", Utils.buildParams(params));
	}
}
