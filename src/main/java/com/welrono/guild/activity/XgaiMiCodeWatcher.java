/*
 * Clears the hint text after every edit of the code field, deletions included, so an earlier error
 * or notice disappears as soon as the field changes; the other two callbacks do nothing.
 */
package com.welrono.guild.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入验证码时清掉提示文字
 */
public class XgaiMiCodeWatcher implements TextWatcher {

	private final XgaiMiActivity activity;

	public XgaiMiCodeWatcher(XgaiMiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.hintText.setText("");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
