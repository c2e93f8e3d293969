/*
 * Each reply page is appended to activity.games and the grid is refreshed. Because the next page
 * is requested from inside this handler, pages are fetched one after another until a short page
 * ends the chain.
 */
package com.welrono.guild.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welrono.Tools.Utils;
import com.welrono.model.GameInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 全部游戏一页的返回：加进网格。网格在滚动视图里整个展开，所以还有下一页就接着取，直到最后一页
 */
class PageHandler extends Handler {

	private final SearchActivity activity;

	PageHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingView.setVisibility(View.GONE);
		// A failed reply ends the chain; the grid keeps the pages it already has.
		JSONObject reply = Utils.okReply(msg);
		if (reply == null) {
			return;
		}
		ArrayList<GameInfo> page = GameInfo.list(reply);
		if (activity.games == null) {
			activity.games = new ArrayList<GameInfo>();
		}
		activity.games.addAll(page);
		activity.gridAdapter.notifyDataSetChanged();
		// For example, with a page size of 20, a 20-game page requests another, while a 12-game
		// page (or an empty one) sets noMore and stops.
		activity.noMore = page.size() < activity.autoList.getPageSize();
		if (!activity.noMore) {
			activity.loadNextPage();
		}
	}
}
