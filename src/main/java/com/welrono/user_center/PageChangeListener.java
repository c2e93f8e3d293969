/*
 * Maps page 1 to the phone tab and every other page to the email tab, mirroring TabCheckListener's
 * mapping.
 */
package com.welrono.user_center;

import android.support.v4.view.ViewPager;

/**
 * 滑动翻页时选中对应的标签
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final RegistActivity activity;

	public PageChangeListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		(position == 1 ? activity.tabPhone : activity.tabEmail).setChecked(true);
	}
}
