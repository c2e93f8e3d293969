/*
 * Hands DownloadTaskAdapter a supplier that reads activity.games on every call, so a list later
 * assigned to that field is what subsequent calls return.
 */
package com.welrono.user_center;

import com.welrono.bean.DownloadTask;
import com.welrono.guild.adapter.DownloadTaskAdapter;

import java.util.List;
import java.util.function.Supplier;

/**
 * 我的游戏的列表；页面在前台时跟随游戏的状态（装好后显示“已安装”）
 */
class GameAdapter extends DownloadTaskAdapter {

	@SuppressWarnings("unchecked")
	GameAdapter(MyGame activity) {
		super(activity, new Supplier<List<DownloadTask>>() {
			@Override
			public List<DownloadTask> get() {
				return activity.games;
			}
		});
	}
}
