/*
 * Overrides the inherited Enter handling so it clicks the activity's confirm button instead of
 * moving focus to the next field.
 */
package com.login.fragment;

import android.view.View;

import com.welrono.guild.R;

/**
 * 确认密码框里按完成键或回车：与点确定按钮相同
 */
public class ConfirmPasswordEditorListener extends OldPasswordEditorListener {

	public ConfirmPasswordEditorListener(ChangPass activity) {
		super(activity);
	}

	@Override
	void onEnter(View v) {
		activity.onClick(activity.findViewById(R.id.btn_confirm));
	}
}
