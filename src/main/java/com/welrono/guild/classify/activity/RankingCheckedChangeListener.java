/*
 * Tab-to-page listener for the ranking page's pager.
 */
package com.welrono.guild.classify.activity;

/**
 * 排行页的两个标签：点一个翻到它那一页
 */
class RankingCheckedChangeListener extends ClassifyCheckedChangeListener {

	RankingCheckedChangeListener(GameRankingActivity activity) {
		super(activity.viewPager);
	}
}
