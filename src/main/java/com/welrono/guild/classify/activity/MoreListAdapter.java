/*
 * DownloadTaskAdapter reading its rows from MoreActivity's dataList.
 */
package com.welrono.guild.classify.activity;

import com.welrono.bean.DownloadTask;
import com.welrono.guild.adapter.DownloadTaskAdapter;

import java.util.List;
import java.util.function.Supplier;

/**
 * 这一类的游戏：点一行打开详情；页面在前台时跟随各游戏的下载状态
 */
class MoreListAdapter extends DownloadTaskAdapter {

	MoreListAdapter(MoreActivity activity) {
		super(activity, new Supplier<List<DownloadTask>>() {
			@Override
			public List<DownloadTask> get() {
				// Read on every call, so rows always follow the activity's current dataList.
				return activity.dataList;
			}
		});
	}
}
