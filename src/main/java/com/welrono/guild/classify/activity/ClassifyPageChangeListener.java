/*
 * Keeps tabs and the indicator in step with the pager: the selected page checks its tab and shifts
 * the indicator by whole tab widths.
 */
package com.welrono.guild.classify.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;

/**
 * 翻页时选中这一页的标签，指示条（宽为一个标签）移到它下面
 */
class ClassifyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final ImageView indicator;
	private final RadioButton[] tabs;

	ClassifyPageChangeListener(ImageView indicator, RadioButton... tabs) {
		this.indicator = indicator;
		this.tabs = tabs;
	}

	ClassifyPageChangeListener(GameClassifyActivity activity) {
		this(activity.tabIndicator, activity.tabOne, activity.tabTwo, activity.tabThree, activity.tabFour);
	}

	@Override
	public void onPageSelected(int position) {
		// tabs needs one button per page, since the position indexes it directly.
		tabs[position].setChecked(true);
		// For example, an indicator width of 180 px on page 2 gives a shift of 360 px.
		indicator.setTranslationX(position * indicator.getLayoutParams().width);
	}
}
