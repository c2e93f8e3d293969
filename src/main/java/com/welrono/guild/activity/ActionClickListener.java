/*
 * Toggles the current download at click time: state 6 resumes it, states 1 and 2 pause it, and any
 * other state does nothing.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 进度条旁的按钮：暂停中则继续，否则暂停
 */
class ActionClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	ActionClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// detail is read fresh on each click, so a state that changed since the last tap is
		// respected.
		if (activity.detail.state == 6) {
			activity.resumeDownload(activity.detail);
		} else if (activity.detail.state == 1 || activity.detail.state == 2) {
			activity.pauseDownload(activity.detail);
		}
	}
}
