/*
 * Keeps ForgetPasswordActivity.phone equal to the trimmed field text after every edit;
 * SubmitClickListener later validates and sends that value.
 */
package com.welrono.user_center;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 记下输入的手机号，清掉上次的提示
 */
public class PhoneTextWatcher implements TextWatcher {

	private final ForgetPasswordActivity activity;

	public PhoneTextWatcher(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.phone = s.toString().trim();
		// Clearing the hint removes a stale error as soon as the number changes.
		activity.hintView.setText("");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
