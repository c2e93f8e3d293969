/*
 * Reuses the gift list adapter, bound to this page's own gifts list.
 */
package com.welrono.guild.activity;

import com.welrono.guid.gift.activity.GiftListAdapter;

/**
 * 更多礼包的列表
 */
class GiftMoreAdapter extends GiftListAdapter {

	GiftMoreAdapter(GiftMoreActivity activity) {
		super(activity, activity.gifts);
	}
}
