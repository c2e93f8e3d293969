/*
 * Tab and indicator sync for the recommend page, with tabs ordered all, new, recommend, hot.
 */
package com.welrono.guild.classify.activity;

/**
 * 推荐页翻页：选中这一页的标签，指示条跟着移
 */
class RecommendPageChangeListener extends ClassifyPageChangeListener {

	RecommendPageChangeListener(RecommendActivity activity) {
		super(activity.indicator, activity.tabAll, activity.tabNew, activity.tabRecommend, activity.tabHot);
	}
}
