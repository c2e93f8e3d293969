/*
 * Pull-to-refresh and load-more for the more-games page. It works on the activity's pageNumber and
 * hasMore fields, which MoreLoadHandler and MoreRefreshHandler also read and write, and sends the
 * request to the activity's refreshHandler.
 */
package com.welrono.guild.classify.activity;

import com.liaoinstan.springview.widget.SpringView;
import com.welrono.Tools.Utils;

import http.HttpUtils;

/**
 * 下拉刷新取第 1 页，上拉取下一页，到最后一页后不再取
 */
class MoreFreshListener implements SpringView.OnFreshListener {

	private final MoreActivity activity;

	MoreFreshListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageNumber = 1;
		request();
	}

	@Override
	public void onLoadmore() {
		if (!activity.hasMore) {
			// Ends the pull animation, since no request will end it.
			activity.springView.onFinishFreshAndLoad();
			Utils.showToast("没有更多了");
			return;
		}
		// Raised before the request. MoreRefreshHandler lowers it again if the reply fails.
		activity.pageNumber++;
		request();
	}

	private void request() {
		// For example, typeId 3 on page 2 sends {"type_id":3,"p":2}.
		HttpUtils.POST(activity.refreshHandler, "http://www.guildapp.example/app.php/Server/game_category",
				"{\"type_id\":" + activity.typeId + ",\"p\":" + activity.pageNumber + "}", true);
	}
}
