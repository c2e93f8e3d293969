/*
 * Applies one page of the gift-list reply to the more-gifts page.
 */
package com.welrono.guild.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;

import org.json.JSONObject;

/**
 * 礼包列表一页的返回：第 1 页换掉列表（没有礼包时显示空提示），之后的页接在后面；
 * 没有下一页或请求失败时页码退回
 */
class GiftMoreHandler extends Handler {

	private final GiftMoreActivity activity;

	GiftMoreHandler(GiftMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading flag and both spinners are cleared first, so the page can send another
		// request even when this reply failed.
		activity.isLoading = false;
		activity.springView.onFinishFreshAndLoad();
		activity.findViewById(R.id.gift_more_loading).setVisibility(View.GONE);
		JSONObject reply = Utils.okReply(msg);
		// A failed reply counts as zero; addGifts is told to replace the list when page is 1, and
		// its return value is taken as the count added.
		int count = reply == null ? 0 : activity.adapter.addGifts(reply.optString("data"), activity.page == 1);
		// For example, if page 3 comes back empty, page drops to 2, so the next pull-up asks for 3
		// again; the toast appears only when the reply itself was ok.
		if (count == 0 && activity.page > 1) {
			activity.page--;
			if (reply != null) {
				Utils.showToast("没有更多礼包了");
			}
		}
		// The empty view follows the list itself, so a refresh whose page 1 is empty shows it.
		activity.findViewById(R.id.empty_layout).setVisibility(activity.gifts.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
