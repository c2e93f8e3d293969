/*
 * On confirm, the dialog is closed first, then ConfigManager deletes the completed tasks and the
 * download manager page is asked to refresh.
 */
package com.welrono.guild.activity;

import android.view.View;

import com.welrono.guild.manager.ConfigManager;

/**
 * 清空确认框的“确定”：删除所有已下载的记录
 */
class DownloadDeleteListener implements View.OnClickListener {

	private final DownloadManagerActivity activity;

	DownloadDeleteListener(DownloadManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		ConfigManager.getInstance().deleteCompletedTasks();
		// The refresh comes after the delete, so the page rereads its lists only once the tasks
		// are removed.
		DownloadManagerActivity.refresh();
	}
}
