/*
 * Search results open the gift detail exactly as gift list rows do, through the inherited click
 * handling.
 */
package com.welrono.guid.gift.activity;

/**
 * 搜索结果里点一个礼包：打开礼包详情
 */
class ResultItemClickListener extends GiftItemClickListener {

	ResultItemClickListener(GiftSearchActivity activity) {
		super(activity);
	}
}
