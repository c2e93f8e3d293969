/*
 * Drives the banner auto-scroll: each message moves the pager on by one and schedules the next
 * message 3000 ms later, so the loop keeps itself going.
 */
package com.welrono.guild.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播：每 3 秒翻到下一张，最后一张之后回到第一张（页面暂停时 FristActivity 清掉消息）
 */
public class FristHandler extends Handler {

	private final FristActivity activity;

	public FristHandler(FristActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.bannerAdapter != null && activity.bannerAdapter.getCount() > 0) {
			// With 4 banners and pageIndex 3, (3+1)%4 gives 0, so the pager wraps to the first;
			// with no adapter or no banners, only the reschedule runs.
			activity.bannerPager.setCurrentItem((activity.pageIndex + 1) % activity.bannerAdapter.getCount());
		}
		sendEmptyMessageDelayed(0, 3000);
	}
}
