/*
 * Opens the gift detail page for the tapped row, putting the row item's id in the int extra "id";
 * any Activity can host it, and subclasses reuse it unchanged.
 */
package com.welrono.guid.gift.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrono.bean.GiftItem;

/**
 * 点一个礼包：打开礼包详情（它读 int "id"，即礼包 id）
 */
public class GiftItemClickListener implements AdapterView.OnItemClickListener {

	private final Activity activity;

	public GiftItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter, so every adapter item must be a GiftItem or this cast
		// throws.
		GiftItem gift = (GiftItem) parent.getItemAtPosition(position);
		activity.startActivity(new Intent(activity, GiftListDelitalDDActivity.class).putExtra("id", gift.id));
	}
}
