package com.welrono.guild.activity;

import android.view.View;

/**
 * 标题栏的菜单键：打开弹出菜单
 */
class GameDetailsInitListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	GameDetailsInitListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPopupWindow(v);
	}
}
