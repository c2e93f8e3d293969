/*
 * Checks the typed phone with UserCenterActivity.isValidPhone, then posts it to the SMS sending
 * endpoint. When the reply is accepted, the anonymous handler reads data.code from it. It then
 * opens the verification page with the phone and code as extras, and NextStepClickListener later
 * compares that code with the user's input.
 */
package com.login.fragment;

import android.content.Intent;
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

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机注册：输入手机号获取验证码，验证码发出后转到验证页（带上手机号与验证码）
 */
public class PhoneRegisterFragment extends Fragment implements View.OnClickListener {

	private EditText etPhone;
	/**
	 * Kept in a field so the reply handler can read it later. A second click before the reply
	 * arrives overwrites it.
	 */
	private String phone;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_regist_phone, container, false);
		etPhone = (EditText) view.findViewById(R.id.et_regist_phone);
		view.findViewById(R.id.btn_get_code).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		phone = etPhone.getText().toString().trim();
		if (!UserCenterActivity.isValidPhone(phone)) {
			Utils.showToast("请输入正确的手机号");
			return;
		}
		String json = Utils.buildParams(Collections.singletonMap("phone", phone));
		ReplyHandler handler = new ReplyHandler(getActivity(), null) {
			@Override
			protected void onOk(JSONObject reply) throws JSONException {
				// getJSONObject and getString throw JSONException if data or code is missing; onOk
				// declares the exception instead of handling it.
				startActivity(new Intent(getActivity(), RegistActivityMainActivity.class).putExtra("phone", phone)
						.putExtra("code", reply.getJSONObject("data").getString("code")));
			}
		};
		HttpUtils.POST(handler, "http://www.portal.example/app.php/User/send_sms", json, true);
	}
}
