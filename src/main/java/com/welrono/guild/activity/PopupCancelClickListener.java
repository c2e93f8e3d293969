/*
 * Only dismisses the details page's popup, so the popup field must be set before this listener can
 * be clicked.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 弹出菜单的“取消”
 */
class PopupCancelClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	PopupCancelClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popup.dismiss();
	}
}
