/*
 * Calls installApp only when the task's state is 3, so a click in any other state does nothing,
 * including when DownloadClickListener calls it.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 安装下载好的游戏
 */
class InstallClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	InstallClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.detail.state == 3) {
			activity.installApp(activity.detail);
		}
	}
}
