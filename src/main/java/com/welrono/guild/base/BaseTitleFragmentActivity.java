/*
 * Adds a fragment into a container of the layout. It adds rather than replaces, so two calls for
 * one container stack two fragments.
 */
package com.welrono.guild.base;

import android.support.v4.app.Fragment;

/**
 * 带标题栏、内容为一个 Fragment 的页面
 */
public class BaseTitleFragmentActivity extends BaseFragmentActivity {

	/** 把 fragment 放进布局里的 containerId */
	public void addFragment(Fragment fragment, int containerId) {
		getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
	}
}
