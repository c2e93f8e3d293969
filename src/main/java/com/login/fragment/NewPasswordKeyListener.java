/*
 * Same focus-advance behaviour as its parent, registered as the key listener.
 */
package com.login.fragment;

/**
 * 新密码框里按回车：转到下一个输入框（同 OldPasswordEditorListener）
 */
public class NewPasswordKeyListener extends OldPasswordEditorListener {

	public NewPasswordKeyListener(ChangPass activity) {
		super(activity);
	}
}
