/*
 * Uses the same row binding as GiftListAdapter, over the search activity's own gifts list.
 */
package com.welrono.guid.gift.activity;

/**
 * 搜索结果的网格
 */
class GiftSearchAdapter extends GiftListAdapter {

	GiftSearchAdapter(GiftSearchActivity activity) {
		super(activity, activity.gifts);
	}
}
