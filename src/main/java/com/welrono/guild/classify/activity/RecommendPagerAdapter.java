/*
 * ClassifyPagerAdapter with type id fixed at 0, so every category's games are split by recommend
 * status 0-3.
 */
package com.welrono.guild.classify.activity;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * 网游推荐的四页：所有分类的游戏，分全部、新游、推荐、热门
 */
class RecommendPagerAdapter extends ClassifyPagerAdapter {

	RecommendPagerAdapter(Activity activity, FragmentManager fm, RecommendActivity page) {
		super(activity, fm, 0);
	}
}
