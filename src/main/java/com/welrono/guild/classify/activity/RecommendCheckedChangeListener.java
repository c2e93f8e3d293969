/*
 * Tab-to-page listener for the recommend page's pager.
 */
package com.welrono.guild.classify.activity;

/**
 * 推荐页的标签：点一个翻到它那一页
 */
class RecommendCheckedChangeListener extends ClassifyCheckedChangeListener {

	RecommendCheckedChangeListener(RecommendActivity activity) {
		super(activity.viewPager);
	}
}
