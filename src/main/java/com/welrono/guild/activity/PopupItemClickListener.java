/*
 * Dismisses the popup first, then opens the shown game through DownLoadServers, the same call
 * DownloadClickListener makes for state 5.
 */
package com.welrono.guild.activity;

import android.view.View;

import com.welrono.guild.manager.DownLoadServers;

/**
 * 弹出菜单的“打开”：打开已安装的游戏
 */
class PopupItemClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	PopupItemClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popup.dismiss();
		DownLoadServers.getInstance(activity).open(activity.detail, activity);
	}
}
