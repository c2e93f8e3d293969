/*
 * On the main thread, takes a game's gift reply, keeps the parsed GiftInfo as the activity's
 * selectedGift, fills the header views, and replaces the list through the shared adapter. When
 * Utils.okReply rejects the message and returns null, nothing on the page changes.
 */
package com.welrono.guid.gift.activity;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.welrono.Tools.Utils;
import com.welrono.bean.GiftInfo;

import org.json.JSONObject;

/**
 * 游戏礼包列表的返回：页头显示游戏（点它打开游戏详情），下面列出它的礼包
 */
class GiftListHandler extends Handler {

	private final GiftListDelitalActivity activity;

	GiftListHandler(GiftListDelitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		if (reply == null) {
			return;
		}
		JSONObject data = reply.optJSONObject("data");
		// The same data object is read twice: as a whole into GiftInfo for the header, and through
		// its "gifts" field as the list rows.
		GiftInfo game = new Gson().fromJson(data.toString(), GiftInfo.class);
		activity.selectedGift = game;
		Utils.loadImage(activity.giftImage, game.icon);
		activity.giftNameText.setText(game.gameName);
		activity.giftDescText.setText(game.introduction);
		activity.giftCountText.setText("共 " + game.giftNum + " 个礼包");
		activity.adapter.addGifts(data.optString("gifts"), true);
	}
}
