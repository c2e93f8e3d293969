/*
 * Shows the clear button only while the input holds text. Only afterTextChanged does any work; the
 * other two callbacks do nothing.
 */
package com.welrono.guid.gift.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有字时显示清除按钮
 */
class SearchTextWatcher implements TextWatcher {

	private final GiftSearchActivity activity;

	SearchTextWatcher(GiftSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text, for example after clearing, sets the button to GONE, so it also takes no
		// layout space.
		activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
