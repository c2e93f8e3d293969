/*
 * Toggles a clear icon from the field's length after each edit. The ChangPass constructor picks
 * the old-password icon; subclasses pass their own icon through the View constructor.
 */
package com.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有内容时显示它的清除图标，没有时隐藏；新密码、确认密码的监听沿用它
 */
public class OldPasswordWatcher implements TextWatcher {

	private final View clearView;

	public OldPasswordWatcher(ChangPass activity) {
		this(activity.ivClearOldPassword);
	}

	public OldPasswordWatcher(View clearView) {
		this.clearView = clearView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// GONE rather than INVISIBLE frees the icon's space while the field is empty.
		clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
