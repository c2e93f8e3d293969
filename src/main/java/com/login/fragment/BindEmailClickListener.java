/*
 * Reuses the phone binding flow with key "email", which switches the validator and the posted
 * field.
 */
package com.login.fragment;

/**
 * 绑定邮箱对话框的确定：格式正确才提交到服务器（同 BindPhoneClickListener）
 */
public class BindEmailClickListener extends BindPhoneClickListener {

	public BindEmailClickListener(UserCenterActivity activity) {
		super(activity, "email");
	}
}
