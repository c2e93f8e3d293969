package com.welrono.user_center;

import com.welrono.guild.adapter.DownloadTaskAdapter;

/**
 * 我的收藏的列表
 */
class CollectAdapter extends DownloadTaskAdapter {

	CollectAdapter(MyCollect activity) {
		super(activity, () -> MyCollect.collections);
	}
}
