/*
 * Starts OneKeyFeedbackActivity by a class name string and puts no extras about the game on the
 * intent.
 */
package com.welrono.guild.activity;

import android.content.Intent;
import android.view.View;

/**
 * 举报：打开一键反馈（无法下载、恶意扣费等原因）
 */
class ReportClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	ReportClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.welrono.guild.activity.OneKeyFeedbackActivity"));
	}
}
