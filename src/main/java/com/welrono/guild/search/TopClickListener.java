/*
 * Resets both containers, so it works whichever of the grid's scroll view or the result list is
 * showing; the grid scrolls smoothly while the list jumps.
 */
package com.welrono.guild.search;

import android.view.View;

/**
 * 回到顶部：网格与结果列表都回到开头
 */
class TopClickListener implements View.OnClickListener {

	private final SearchActivity activity;

	TopClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scrollView.smoothScrollTo(0, 0);
		activity.autoList.setSelection(0);
	}
}
