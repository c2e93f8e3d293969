/*
 * Turns the keyboard's search action into a click on the search button, so all search logic stays
 * in that button's listener.
 */
package com.welrono.guid.gift.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welrono.guild.R;

/**
 * 键盘的搜索键：同点搜索按钮
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final GiftSearchActivity activity;

	SearchEditorActionListener(GiftSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other actions return false, so the system handles them as usual.
		return actionId == EditorInfo.IME_ACTION_SEARCH && search();
	}

	boolean search() {
		// performClick returns true only when the button has a click listener, and that is what
		// this reports as handled.
		return activity.findViewById(R.id.search_button).performClick();
	}
}
