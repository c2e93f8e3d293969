/*
 * Dismisses the shared input dialog by inheriting the phone cancel listener unchanged.
 */
package com.login.fragment;

/**
 * 绑定邮箱对话框的取消：关闭对话框（同 BindPhoneCancelListener）
 */
public class BindEmailCancelListener extends BindPhoneCancelListener {

	public BindEmailCancelListener(UserCenterActivity activity) {
		super(activity);
	}
}
