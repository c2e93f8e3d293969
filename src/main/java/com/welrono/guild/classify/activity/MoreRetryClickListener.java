/*
 * Retry button listener that asks the activity to request data again.
 */
package com.welrono.guild.classify.activity;

import android.view.View;

/**
 * 出错后的“点击重试”：重新取第一页
 */
class MoreRetryClickListener implements View.OnClickListener {

	private final MoreActivity activity;

	MoreRetryClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestData();
	}
}
