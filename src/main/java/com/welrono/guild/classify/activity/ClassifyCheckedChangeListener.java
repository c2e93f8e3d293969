/*
 * Turns a radio-group selection into the pager page with the same index.
 */
package com.welrono.guild.classify.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

/**
 * 点一个标签：翻到它那一页（标签在组里的位置就是页码）
 */
class ClassifyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final ViewPager viewPager;

	ClassifyCheckedChangeListener(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	ClassifyCheckedChangeListener(GameClassifyActivity activity) {
		this(activity.viewPager);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The radio buttons must be direct children of the group in page order. The checked
		// button's index becomes the page.
		viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
	}
}
