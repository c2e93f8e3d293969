/*
 * Passes the tapped view to the details page's showPopupWindow.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 标题栏的菜单键：打开弹出菜单
 */
class GameDetailsMenuClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	GameDetailsMenuClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopupWindow(v);
	}
}
