/*
 * Uses the inherited search for the keyboard's search action and reports only that action as
 * handled, so other IME actions fall through to the default handling.
 */
package com.welrono.guild.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 软键盘上的搜索键
 */
class EditorActionListener extends SearchButtonListener implements TextView.OnEditorActionListener {

	EditorActionListener(SearchActivity activity) {
		super(activity);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search();
		}
		return actionId == EditorInfo.IME_ACTION_SEARCH;
	}
}
