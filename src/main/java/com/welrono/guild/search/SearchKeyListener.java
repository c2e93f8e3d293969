/*
 * Searches once per Enter press by acting only on key-up. It still returns true for both down and
 * up, so Enter never reaches the input box's own handling.
 */
package com.welrono.guild.search;

import android.view.KeyEvent;
import android.view.View;

/**
 * 回车键：松开时搜索
 */
class SearchKeyListener extends SearchButtonListener implements View.OnKeyListener {

	SearchKeyListener(SearchActivity activity) {
		super(activity);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			search();
		}
		return keyCode == KeyEvent.KEYCODE_ENTER;
	}
}
