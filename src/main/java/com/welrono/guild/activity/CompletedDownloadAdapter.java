package com.welrono.guild.activity;

import com.welrono.guild.adapter.DownloadTaskAdapter;

/**
 * 下载管理里已下载完的任务
 */
class CompletedDownloadAdapter extends DownloadTaskAdapter {

	@SuppressWarnings("unchecked")
	CompletedDownloadAdapter(DownloadManagerActivity activity) {
		super(activity, () -> DownloadManagerActivity.completedTasks);
	}
}
