/*
 * Opens the gift list activity by a class name string, passing the game's id as the extra gift. A
 * class name that does not resolve fails only when the activity is started.
 */
package com.welrono.guild.activity;

import android.content.Intent;
import android.view.View;

/**
 * 礼包入口：打开这个游戏的礼包列表（它读 int "gift"，即游戏 id）
 */
class MoreClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	MoreClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent().setClassName(activity, "com.welrono.guid.gift.activity.GiftListDelitalActivity");
		activity.startActivity(intent.putExtra("gift", activity.detail.id));
	}
}
