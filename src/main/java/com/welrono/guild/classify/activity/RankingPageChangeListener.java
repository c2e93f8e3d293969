/*
 * Keeps the ranking page's two tabs and images in step with the pager.
 */
package com.welrono.guild.classify.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrono.guild.R;

/**
 * 排行页翻页：选中这一页的标签，显示它下面的指示条
 */
class RankingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final GameRankingActivity activity;

	RankingPageChangeListener(GameRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Only two pages exist, so anything other than 0 counts as the second, and the two images
		// swap visibility.
		activity.tabGroup.check(position == 0 ? R.id.paihang_rb_one : R.id.paihang_rb_two);
		activity.indicatorImage.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
		activity.rankImage.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
	}
}
