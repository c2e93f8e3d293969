/*
 * Handles the first-page reply for MoreActivity. It hides the loading view, shows the empty view
 * on failure, and on success replaces dataList with the page. show appends a page, sets hasMore
 * and refreshes the adapter, and MoreRefreshHandler reuses it.
 */
package com.welrono.guild.classify.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welrono.Tools.Utils;
import com.welrono.bean.DownloadTask;
import com.welrono.model.GameInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 第一页的返回（打开页面与重试时）：显示列表；出错时显示可重试的空页面
 */
class MoreLoadHandler extends Handler {

	/** 每页的个数，与服务器相同 */
	static final int PAGE_SIZE = 10;

	final MoreActivity activity;

	MoreLoadHandler(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		activity.loadingView.setVisibility(View.GONE);
		// The loading view hides on any reply. The empty view shows only on failure.
		activity.emptyView.setVisibility(reply == null ? View.VISIBLE : View.GONE);
		if (reply != null) {
			activity.dataList.clear();
			show(reply);
		}
	}

	/** 把这一页加到列表后面 */
	void show(JSONObject reply) {
		ArrayList<DownloadTask> page = GameInfo.tasks(reply);
		activity.dataList.addAll(page);
		// A full page means more may follow: 10 items set hasMore and 7 mark the last page. If the
		// last page holds exactly 10, one further load returns fewer and ends it.
		activity.hasMore = page.size() == PAGE_SIZE;
		activity.springView.setVisibility(View.VISIBLE);
		activity.adapter.notifyDataSetChanged();
	}
}
