/*
 * Cancel finishes the one-key feedback activity without submitting the reasons that were selected.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 一键反馈的取消：关闭页面
 */
public class FeedbackCancelListener implements View.OnClickListener {

	private final OneKeyFeedbackActivity activity;

	public FeedbackCancelListener(OneKeyFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
