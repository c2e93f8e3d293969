/*
 * Closes the popup, then hands the same view to a new ShareClickListener, so both entry points
 * share identical text.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 弹出菜单的“分享”
 */
class PopupShareClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	PopupShareClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popup.dismiss();
		new ShareClickListener(activity).onClick(v);
	}
}
