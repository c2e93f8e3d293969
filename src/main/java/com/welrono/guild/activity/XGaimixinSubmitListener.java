/*
 * Checks the two password fields on click and writes the first problem into the hint text; only a
 * non-empty pair that matches reaches updatePassword.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 确定：新密码不能为空，两次输入须一致，然后提交
 */
public class XGaimixinSubmitListener implements View.OnClickListener {

	private final XGaimixin activity;

	public XGaimixinSubmitListener(XGaimixin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String password = activity.passwordEdit.getText().toString();
		String confirm = activity.confirmEdit.getText().toString();
		// Nothing is trimmed, so a password of spaces passes this check, and "a " does not match
		// "a".
		if (password.length() == 0) {
			activity.hintText.setText("请输入新密码");
		} else if (!password.equals(confirm)) {
			activity.hintText.setText("两次输入的密码不一致");
		} else {
			activity.updatePassword(password, confirm);
		}
	}
}
