/*
 * Copies every edit of the amount field verbatim into the coin label, replacing the parent's
 * error-hiding behaviour.
 */
package com.welrono.guild.activity;

import android.text.Editable;

/**
 * 充值金额变化时显示可得的平台币（1 元 1 个）
 */
public class ChongAmountWatcher extends ChongAccountWatcher {

	public ChongAmountWatcher(ChongActivity activity) {
		super(activity);
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.textCoin.setText(s.toString());
	}
}
