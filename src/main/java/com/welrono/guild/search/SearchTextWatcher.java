/*
 * Only afterTextChanged acts: the clear icon is shown whenever there is any text. An empty box
 * brings back the all-games scroll view and hides both the result list and the empty-result view.
 */
package com.welrono.guild.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有字时显示清空图标；清空后回到全部游戏
 */
class SearchTextWatcher implements TextWatcher {

	private final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean empty = s.length() == 0;
		activity.clearIcon.setVisibility(empty ? View.GONE : View.VISIBLE);
		// Typing without submitting leaves the current results on screen until the next search
		// replaces them.
		if (empty) {
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.autoList.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);
		}
	}
}
