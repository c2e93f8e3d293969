/*
 * Shared by the button, Enter-key and IME listeners. search trims the keyword, drops the previous
 * results, hides the all-games scroll view and asks the activity for page 1.
 */
package com.welrono.guild.search;

import android.view.View;

/**
 * 搜索按钮：按输入的关键字从第一页搜起（搜索键与回车键也由此搜）
 */
class SearchButtonListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchButtonListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		search();
	}

	void search() {
		activity.keyword = activity.searchInput.getText().toString().trim();
		// Cleared before loading so results for an earlier keyword don't mix with the new ones.
		activity.entries.clear();
		activity.scrollView.setVisibility(View.GONE);
		// onLoadMore 先加一，取的是第 1 页
		activity.pageNumber = 0;
		activity.onLoadMore();
	}
}
