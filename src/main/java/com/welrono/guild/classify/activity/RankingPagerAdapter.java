/*
 * Pager over the ranking activity's prepared fragment list.
 */
package com.welrono.guild.classify.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 排行页的两页：页面准备好的榜单与榜单说明
 */
class RankingPagerAdapter extends FragmentPagerAdapter {

	private final GameRankingActivity activity;

	RankingPagerAdapter(GameRankingActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// The activity's fragments list sets page order and count, and must be filled before the
		// pager gets this adapter.
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
