/*
 * Ends the list's loading state first, so the list can ask again even when the reply failed.
 */
package com.welrono.guild.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welrono.Tools.Utils;
import com.welrono.bean.DownloadTask;
import com.welrono.model.GameInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 搜索结果一页的返回：加进结果列表，列表按这一页的个数知道还有没有下一页；一个也没搜到时显示空页面；失败时页码退回
 */
class RefreshHandler extends Handler {

	private final SearchActivity activity;

	RefreshHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.autoList.finishLoadMore();
		JSONObject reply = Utils.okReply(msg);
		if (reply == null) {
			// onLoadMore increments pageNumber before fetching, so undoing it here makes the next
			// load retry the same page.
			activity.pageNumber--;
			return;
		}
		ArrayList<DownloadTask> page = GameInfo.tasks(reply);
		activity.entries.addAll(page);
		activity.autoList.setResultSize(page.size());
		activity.listAdapter.notifyDataSetChanged();
		// Emptiness is judged on all accumulated entries, so an empty later page keeps the earlier
		// results visible.
		boolean empty = activity.entries.isEmpty();
		activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.autoList.setVisibility(empty ? View.GONE : View.VISIBLE);
	}
}
