/*
 * Reply handler for refresh and load-more. It shares show with MoreLoadHandler but leaves the
 * loading and empty views alone.
 */
package com.welrono.guild.classify.activity;

import android.os.Message;

import com.welrono.Tools.Utils;

import org.json.JSONObject;

/**
 * 下拉刷新与上拉加载的返回：第 1 页换掉列表，之后的页加在后面；出错时只提示，列表不变，上拉的页码退回
 */
class MoreRefreshHandler extends MoreLoadHandler {

	MoreRefreshHandler(MoreActivity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		// Ends the pull or load animation on every reply, success or not.
		activity.springView.onFinishFreshAndLoad();
		JSONObject reply = Utils.okReply(msg);
		if (reply == null) {
			// Rolls back a failed load-more page so the next pull-up asks for it again. Page 1
			// stays at 1.
			if (activity.pageNumber > 1) {
				activity.pageNumber--;
			}
			return;
		}
		if (activity.pageNumber == 1) {
			activity.dataList.clear();
		}
		show(reply);
	}
}
