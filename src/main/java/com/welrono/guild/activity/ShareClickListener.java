/*
 * Shares the game name and download URL, separated by a space, as plain text; createChooser makes
 * the system show the app picker every time.
 */
package com.welrono.guild.activity;

import android.content.Intent;
import android.view.View;

/**
 * 分享这个游戏：游戏名与下载地址交给系统的分享
 */
class ShareClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	ShareClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, activity.detail.name + " " + activity.detail.url);
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
