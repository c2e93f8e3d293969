/*
 * Closes the clear-all confirmation dialog and leaves the download records untouched;
 * DownloadDeleteListener handles the confirm side.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 清空确认框的“取消”
 */
class DownloadCancelListener implements View.OnClickListener {

	private final DownloadManagerActivity activity;

	DownloadCancelListener(DownloadManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
