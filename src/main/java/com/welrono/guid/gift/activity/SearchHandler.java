/*
 * Replaces the search results with the reply's "data" array and shows either the grid or the empty
 * view, depending on how many gifts were parsed.
 */
package com.welrono.guid.gift.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welrono.Tools.Utils;

import org.json.JSONObject;

/**
 * 搜索的返回：有礼包时在网格里显示，没有时显示空提示
 */
class SearchHandler extends Handler {

	private final GiftSearchActivity activity;

	SearchHandler(GiftSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		if (reply == null) {
			return;
		}
		// Zero parsed items, as with "[]", hides the grid and shows the empty view. A rejected
		// reply returns early and leaves both views as they were.
		boolean found = activity.adapter.addGifts(reply.optString("data"), true) > 0;
		activity.resultGrid.setVisibility(found ? View.VISIBLE : View.GONE);
		activity.emptyView.setVisibility(found ? View.GONE : View.VISIBLE);
	}
}
