/*
 * Closes the activity's input dialog on click. The email cancel listener inherits this without
 * changes.
 */
package com.login.fragment;

import android.view.View;

/**
 * 绑定对话框的取消：关闭对话框
 */
public class BindPhoneCancelListener implements View.OnClickListener {

	private final UserCenterActivity activity;

	public BindPhoneCancelListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputDialog.dismiss();
	}
}
