/*
 * Closes the popup, then hands the same view to a new ReportClickListener, so both entry points
 * open the same page.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 弹出菜单的“举报”
 */
class PopupReportClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	PopupReportClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popup.dismiss();
		new ReportClickListener(activity).onClick(v);
	}
}
