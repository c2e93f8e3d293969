/*
 * Ties the inherited visibility toggle to the new-password clear icon.
 */
package com.login.fragment;

/**
 * 有内容时显示清除图标（同 OldPasswordWatcher）
 */
public class NewPasswordWatcher extends OldPasswordWatcher {

	public NewPasswordWatcher(ChangPass activity) {
		super(activity.ivClearNewPassword);
	}
}
