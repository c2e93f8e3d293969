/*
 * Serves two pages: the constructor used sets exactly one of the two fields, and a click
 * dispatches on whichever one is non-null.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 反馈页（FeedBack）与一键反馈页的提交按钮
 */
public class FeedbackSubmitListener implements View.OnClickListener {

	private FeedBack feedBack;
	private OneKeyFeedbackActivity oneKey;

	public FeedbackSubmitListener(FeedBack feedBack) {
		this.feedBack = feedBack;
	}

	public FeedbackSubmitListener(OneKeyFeedbackActivity oneKey) {
		this.oneKey = oneKey;
	}

	@Override
	public void onClick(View v) {
		if (feedBack != null) {
			// The plain page passes the current content and QQ texts exactly as typed, untrimmed,
			// while the one-key page's submitFeedback takes no arguments.
			feedBack.submitFeedback(feedBack.editContent.getText().toString(), feedBack.editQq.getText().toString());
		} else {
			oneKey.submitFeedback();
		}
	}
}
