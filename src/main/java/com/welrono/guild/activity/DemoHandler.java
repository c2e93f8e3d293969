/*
 * Applies demo gift data on the handler's thread by changing the page's gift list in place, then
 * tells the adapter to redraw.
 */
package com.welrono.guild.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 示例数据到达：what 为 0（首次或刷新）换掉列表，1（加载更多）接在后面
 */
class DemoHandler extends Handler {

	private final GiftListDemoActivity activity;

	DemoHandler(GiftListDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Any what other than 0 counts as an append, so only 0 ever clears the list.
		if (msg.what == 0) {
			activity.gifts.clear();
		}
		activity.gifts.addAll((List<String>) msg.obj);
		activity.adapter.notifyDataSetChanged();
	}
}
