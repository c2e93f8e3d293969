/*
 * Binds the inherited show-when-not-empty logic to the confirm field's clear icon.
 */
package com.login.fragment;

/**
 * 有内容时显示清除图标（同 OldPasswordWatcher）
 */
public class ConfirmPasswordWatcher extends OldPasswordWatcher {

	public ConfirmPasswordWatcher(ChangPass activity) {
		super(activity.ivClearConfirmPassword);
	}
}
