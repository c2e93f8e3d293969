/*
 * A gift list in which every gift of every game is one row. A row gets a claim button while no
 * code is held and stock remains. A tap checks the login user, posts token and gift id, and on
 * success stores the returned code, lowers the remaining count and redraws.
 */
package com.welrono.guild.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.welrono.Tools.Utils;
import com.welrono.bean.GiftInfo;
import com.welrono.bean.GiftItem;
import com.welrono.bean.UserInfo;
import com.welrono.guid.gift.activity.GiftListAdapter;
import com.welrono.guild.R;
import com.welrono.user_center.LoginActivity;

import http.HttpCom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 礼包页的列表：各游戏的礼包一个一行；还有剩余的礼包行上有“领取”，登录的用户点它领取
 * （没登录先登录），领到后这一行显示礼包码
 */
public class ListGiftAdapter extends GiftListAdapter {

	private final Context context;
	private final List<GiftItem> gifts;

	public ListGiftAdapter(Context context) {
		this(context, new ArrayList<GiftItem>());
	}

	/**
	 * The same list object goes to the superclass and is kept here, so setList's in-place changes
	 * are what the superclass displays.
	 */
	private ListGiftAdapter(Context context, List<GiftItem> gifts) {
		super(context, gifts);
		this.context = context;
		this.gifts = gifts;
	}

	public void setList(List<GiftInfo> list) {
		gifts.clear();
		// Flattens each game's gifts in order, one row per gift.
		for (GiftInfo game : list) {
			gifts.addAll(game.gifts);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = super.getView(position, view, parent);
		final GiftItem gift = getItem(position);
		View claim = view.findViewById(R.id.gift_item_claim);
		// Shown only while this gift has no code yet and stock remains.
		claim.setVisibility(gift.code == null && gift.remain > 0 ? View.VISIBLE : View.GONE);
		// The listener is set on every bind because a recycled row may now show a different gift.
		claim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				claim(gift);
			}
		});
		return view;
	}

	private void claim(final GiftItem gift) {
		UserInfo user = Utils.getLoginUser();
		// When no user is logged in, this opens login and sends nothing. The user taps again after
		// logging in.
		if (user == null) {
			context.startActivity(new Intent(context, LoginActivity.class));
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", user.token);
		map.put("gift_id", "" + gift.id);
		HttpCom.POST(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				JSONObject reply = Utils.okReply(msg);
				if (reply != null) {
					// The code comes from the reply's data object. With the code set, the redraw
					// hides this row's claim button. A failed reply changes nothing.
					gift.code = reply.optJSONObject("data").optString("code");
					gift.remain--;
					notifyDataSetChanged();
					Utils.TS("领取成功");
				}
			}
		}, HttpCom.LingQuUrl, map, false);
	}
}
