/*
 * Same as the confirm watcher, but given the new-password field's clear view, clearPasswordView.
 */
package com.welrono.guild.activity;

import com.login.fragment.OldPasswordWatcher;

/**
 * 有内容时显示清除图标（同修改密码页的 OldPasswordWatcher）
 */
public class XGaimixinPasswordWatcher extends OldPasswordWatcher {

	public XGaimixinPasswordWatcher(XGaimixin activity) {
		super(activity.clearPasswordView);
	}
}
