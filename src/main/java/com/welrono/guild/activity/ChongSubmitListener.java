/*
 * Forwards every click on the submit button straight to the recharge activity's submit(), with no
 * checks of its own.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 充值页的提交按钮
 */
public class ChongSubmitListener implements View.OnClickListener {

	private final ChongActivity activity;

	public ChongSubmitListener(ChongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
