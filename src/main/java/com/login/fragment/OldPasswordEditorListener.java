/*
 * Base for the password fields' editor and key listeners. Both entry points lead into onEnter,
 * which moves focus to the next view below, if there is one. Subclasses override onEnter to change
 * what Enter does.
 */
package com.login.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 输入框里按完成键或回车：转到下一个输入框；其它输入框的监听沿用它
 */
public class OldPasswordEditorListener implements TextView.OnEditorActionListener, View.OnKeyListener {

	final ChangPass activity;

	public OldPasswordEditorListener(ChangPass activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		onEnter(v);
		return true;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the Enter key release counts, so the down event does not run onEnter a second time.
		if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		onEnter(v);
		return true;
	}

	void onEnter(View v) {
		View next = v.focusSearch(View.FOCUS_DOWN);
		if (next != null) {
			next.requestFocus();
		}
	}
}
