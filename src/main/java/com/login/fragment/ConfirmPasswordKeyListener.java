/*
 * Inherits the submit-on-Enter behaviour for use as the key listener.
 */
package com.login.fragment;

/**
 * 确认密码框里按回车：与点确定按钮相同（同 ConfirmPasswordEditorListener）
 */
public class ConfirmPasswordKeyListener extends ConfirmPasswordEditorListener {

	public ConfirmPasswordKeyListener(ChangPass activity) {
		super(activity);
	}
}
