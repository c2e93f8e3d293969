/*
 * Adds no behaviour; it takes a ChangPass page and passes it up.
 */
package com.login.fragment;

/**
 * 原密码框里按回车：转到下一个输入框（同 OldPasswordEditorListener）
 */
public class ChangPassKeyListener extends OldPasswordEditorListener {

	public ChangPassKeyListener(ChangPass activity) {
		super(activity);
	}
}
