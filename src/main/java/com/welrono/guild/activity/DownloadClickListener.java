/*
 * Picks the action from the task's state: 3 goes to InstallClickListener, 5 opens the game through
 * DownLoadServers, and every other state calls startDownload.
 */
package com.welrono.guild.activity;

import android.view.View;

import com.welrono.guild.manager.DownLoadServers;

/**
 * 下载按钮：按任务状态下载（或重试）、安装、打开
 */
class DownloadClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	DownloadClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.detail.state == 3) {
			// Reusing the install listener keeps its own state check in front of installApp.
			new InstallClickListener(activity).onClick(v);
		} else if (activity.detail.state == 5) {
			DownLoadServers.getInstance(activity).open(activity.detail, activity);
		} else {
			activity.startDownload(activity.detail);
		}
	}
}
