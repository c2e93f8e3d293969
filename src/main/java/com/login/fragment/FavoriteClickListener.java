package com.login.fragment;

/**
 * 绑定邮箱对话框的确定：格式正确才提交到服务器（同 ScreenshotClickListener）
 */
public class FavoriteClickListener extends ScreenshotClickListener {

	public FavoriteClickListener(UserCenterActivity activity) {
		super(activity, "email");
	}
}
