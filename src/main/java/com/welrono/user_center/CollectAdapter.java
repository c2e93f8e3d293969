/*
 * Supplies the static MyCollect.collections through a supplier read at each call, so every
 * CollectAdapter sees whichever list that field holds at that moment.
 */
package com.welrono.user_center;

import com.welrono.bean.DownloadTask;
import com.welrono.guild.adapter.DownloadTaskAdapter;

import java.util.List;
import java.util.function.Supplier;

/**
 * 我的收藏的列表
 */
class CollectAdapter extends DownloadTaskAdapter {

	CollectAdapter(MyCollect activity) {
		super(activity, new Supplier<List<DownloadTask>>() {
			@Override
			public List<DownloadTask> get() {
				return MyCollect.collections;
			}
		});
	}
}
