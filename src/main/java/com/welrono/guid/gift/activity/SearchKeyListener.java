/*
 * Runs the same search on Enter. It reacts only to the key-up event, so one press fires once
 * rather than on both down and up.
 */
package com.welrono.guid.gift.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 回车键（抬起时）：同点搜索按钮
 */
class SearchKeyListener extends SearchEditorActionListener implements View.OnKeyListener {

	SearchKeyListener(GiftSearchActivity activity) {
		super(activity);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP && search();
	}
}
