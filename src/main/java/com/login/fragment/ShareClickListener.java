package com.login.fragment;

/**
 * 绑定邮箱对话框的取消：关闭对话框（同 MoreClickListener）
 */
public class ShareClickListener extends MoreClickListener {

	public ShareClickListener(UserCenterActivity activity) {
		super(activity);
	}
}
