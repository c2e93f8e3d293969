/*
 * Routes the input method's action key and the hardware Enter key into the same submit path as the
 * button.
 */
package com.welrono.user_center;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 输入法的完成键或键盘回车键：与点提交按钮相同
 */
public class EditorActionListener implements TextView.OnEditorActionListener, View.OnKeyListener {

	private final ForgetPasswordActivity activity;

	public EditorActionListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any action id submits, and the action is always consumed. Creating a new
		// SubmitClickListener each time does no harm, because the send gate lives on the activity.
		new SubmitClickListener(activity).onClick(v);
		return true;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only Enter's key-up submits; key-down returns false, so the view still receives it. The
		// cast means this must be attached to a TextView.
		return keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP
				&& onEditorAction((TextView) v, 0, event);
	}
}
