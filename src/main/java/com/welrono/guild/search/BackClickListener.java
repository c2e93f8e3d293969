/*
 * Keeps the search activity it was built with and finishes it on any click, whichever view was
 * tapped.
 */
package com.welrono.guild.search;

import android.view.View;

/**
 * 返回：关闭搜索页
 */
class BackClickListener implements View.OnClickListener {

	private final SearchActivity activity;

	BackClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
