/*
 * Stores the selected page in FristActivity.pageIndex and enables only the indicator child at that
 * index. For example, selecting page 2 of 4 enables child 2 and disables children 0, 1 and 3. This
 * needs one indicator child per page, in page order.
 */
package com.welrono.guild.activity;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.welrono.guild.R;

/**
 * 轮播翻页：记下当前页，只有它的指示点亮着
 */
public class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final FristActivity activity;

	public BannerPageChangeListener(FristActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndex = position;
		ViewGroup points = (ViewGroup) activity.findViewById(R.id.banner_indicator);
		for (int i = 0; i < points.getChildCount(); i++) {
			points.getChildAt(i).setEnabled(i == position);
		}
	}
}
