/*
 * Lists unfinished downloads through a supplier that reads the static pendingTasks field on every
 * get(), and rebuilds the whole page whenever ConfigManager reports a state change.
 */
package com.welrono.guild.activity;

import com.welrono.bean.DownloadTask;
import com.welrono.guild.adapter.DownloadTaskAdapter;
import com.welrono.guild.manager.ConfigManager;

import java.util.List;
import java.util.function.Supplier;

/**
 * 下载管理里未下载完的任务；任务有变化时刷新整个页面（下完的会移到已完成）
 */
class PendingDownloadAdapter extends DownloadTaskAdapter {

	@SuppressWarnings("unchecked")
	PendingDownloadAdapter(DownloadManagerActivity activity) {
		super(activity, new Supplier<List<DownloadTask>>() {
			@Override
			public List<DownloadTask> get() {
				return DownloadManagerActivity.pendingTasks;
			}
		});
	}

	@Override
	public void onDownloadStateChanged(ConfigManager manager, DownloadTask task) {
		// The task passed in is not examined, so every change, for any task, triggers a full
		// refresh.
		DownloadManagerActivity.refresh();
	}
}
