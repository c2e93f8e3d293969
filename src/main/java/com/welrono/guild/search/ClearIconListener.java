/*
 * Passes any click on to SearchActivity.clearSearch; EmptyClickListener reuses this behavior
 * unchanged.
 */
package com.welrono.guild.search;

import android.view.View;

/**
 * 清空输入框（随后回到全部游戏）
 */
class ClearIconListener implements View.OnClickListener {

	private final SearchActivity activity;

	ClearIconListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSearch();
	}
}
