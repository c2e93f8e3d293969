/*
 * Gives DownloadTaskAdapter a supplier that reads activity.entries on every call, so the adapter
 * always sees the current list as search clears it and RefreshHandler fills it.
 */
package com.welrono.guild.search;

import com.welrono.bean.DownloadTask;
import com.welrono.guild.adapter.DownloadTaskAdapter;

import java.util.List;
import java.util.function.Supplier;

/**
 * 搜索结果的列表：点一行打开详情；页面在前台时跟随各游戏的下载状态
 */
class ListAdapter extends DownloadTaskAdapter {

	ListAdapter(SearchActivity activity) {
		super(activity, new Supplier<List<DownloadTask>>() {
			@Override
			public List<DownloadTask> get() {
				return activity.entries;
			}
		});
	}
}
