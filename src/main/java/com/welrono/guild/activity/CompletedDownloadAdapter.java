/*
 * Shows finished downloads by giving the shared adapter a supplier that reads the static
 * completedTasks field on every get(), so a replaced list is picked up on the next read.
 */
package com.welrono.guild.activity;

import com.welrono.bean.DownloadTask;
import com.welrono.guild.adapter.DownloadTaskAdapter;

import java.util.List;
import java.util.function.Supplier;

/**
 * 下载管理里已下载完的任务
 */
class CompletedDownloadAdapter extends DownloadTaskAdapter {

	@SuppressWarnings("unchecked")
	CompletedDownloadAdapter(DownloadManagerActivity activity) {
		super(activity, new Supplier<List<DownloadTask>>() {
			@Override
			public List<DownloadTask> get() {
				return DownloadManagerActivity.completedTasks;
			}
		});
	}
}
