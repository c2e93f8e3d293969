/*
 * Receives the gift detail reply on the handler's thread and lets Utils.okReply reject failed or
 * non-200 replies. It then parses data into a GiftItem with Gson and fills the activity's icon and
 * text views.
 */
package com.welrono.guid.gift.activity;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.welrono.Tools.Utils;
import com.welrono.bean.GiftItem;

import org.json.JSONObject;

/**
 * 礼包详情的返回：图标、名称、类型、剩余个数、有效期与内容
 */
class DetailHandler extends Handler {

	private final GiftListDelitalDDActivity activity;

	DetailHandler(GiftListDelitalDDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		if (reply == null) {
			return;
		}
		GiftItem gift = new Gson().fromJson(reply.optString("data"), GiftItem.class);
		Utils.loadImage(activity.iconImage, gift.icon);
		// Joins the game name and the gift name with a space into one title.
		activity.nameText.setText(gift.gameName + " " + gift.name);
		activity.typeText.setText(gift.type);
		activity.sizeText.setText("剩余 " + gift.remain + " 个");
		activity.timeText.setText("有效期至 " + gift.endTime);
		activity.descText.setText(gift.content);
	}
}
