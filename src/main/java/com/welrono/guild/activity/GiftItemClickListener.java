/*
 * Reuses the gift module's item-click behaviour unchanged on the more-gifts page.
 */
package com.welrono.guild.activity;

/**
 * 更多礼包里点一个礼包：打开礼包详情
 */
class GiftItemClickListener extends com.welrono.guid.gift.activity.GiftItemClickListener {

	GiftItemClickListener(GiftMoreActivity activity) {
		super(activity);
	}
}
