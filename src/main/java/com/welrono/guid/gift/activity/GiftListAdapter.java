/*
 * Binds a caller-owned list of GiftItem to item_gift rows. The activities pass their own gifts
 * field, so addGifts changes the activity's list in place and then tells the view to redraw. The
 * last line of a row shows the claimed code when one is present, otherwise the remaining count.
 */
package com.welrono.guid.gift.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrono.Tools.Utils;
import com.welrono.bean.GiftItem;
import com.welrono.guild.R;

import java.util.List;

/**
 * 礼包列表：图标、游戏与礼包名、内容，以及剩余个数（我的礼包里是领到的礼包码）
 */
public class GiftListAdapter extends BaseAdapter {

	private final Context context;
	private final List<GiftItem> gifts;

	public GiftListAdapter(Context context, List<GiftItem> gifts) {
		this.context = context;
		this.gifts = gifts;
	}

	/**
	 * Shares the activity's gifts list instead of copying it, so the activity and the adapter
	 * always see the same items.
	 */
	GiftListAdapter(GiftListDelitalActivity activity) {
		this(activity, activity.gifts);
	}

	/** 放入返回的礼包（JSON 数组），replace 时先清空；返回放入的个数 */
	public int addGifts(String json, boolean replace) {
		// Gson turns the JSON array text into GiftItem objects. With replace true, 3 old items and
		// 5 parsed leave 5 in the list, and 5 is returned; with replace false the list grows to 8.
		List<GiftItem> added = new Gson().fromJson(json, new TypeToken<List<GiftItem>>() {
		}.getType());
		if (replace) {
			gifts.clear();
		}
		gifts.addAll(added);
		notifyDataSetChanged();
		return added.size();
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public GiftItem getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the gift's own id, not the position.
		return getItem(position).id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as is; a new one is inflated only when none is passed in.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
		}
		GiftItem gift = getItem(position);
		// Every field is set on each call, so a recycled row never keeps text from its earlier
		// gift.
		Utils.loadImage((ImageView) view.findViewById(R.id.gift_item_icon), gift.icon);
		((TextView) view.findViewById(R.id.gift_item_name)).setText(gift.gameName + " " + gift.name);
		((TextView) view.findViewById(R.id.gift_item_content)).setText(gift.content);
		((TextView) view.findViewById(R.id.gift_item_remain)).setText(gift.code != null ? "礼包码：" + gift.code : "剩余 " + gift.remain + " 个");
		return view;
	}
}
