/*
 * Sends the pager to page 1 when the phone tab is checked and to page 0 for any other id,
 * including the -1 RadioGroup reports when cleared.
 */
package com.welrono.user_center;

import android.widget.RadioGroup;

/**
 * 选中标签时翻到对应的页：手机注册在第 1 页，邮箱注册在第 0 页
 */
public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final RegistActivity activity;

	public TabCheckListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.pager.setCurrentItem(checkedId == activity.tabPhone.getId() ? 1 : 0);
	}
}
