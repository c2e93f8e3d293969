/*
 * Hides the recharge page's account error label once the account field holds any text; the other
 * two TextWatcher callbacks do nothing.
 */
package com.welrono.guild.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 充值账号有内容后收起账号错误提示
 */
public class ChongAccountWatcher implements TextWatcher {

	final ChongActivity activity;

	public ChongAccountWatcher(ChongActivity activity) {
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
		// Only a non-empty field hides the label; clearing the field leaves it as it is.
		if (s.length() > 0) {
			activity.accountError.setVisibility(View.GONE);
		}
	}
}
