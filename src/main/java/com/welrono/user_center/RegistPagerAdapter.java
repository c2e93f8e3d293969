/*
 * Serves fragments by position from the caller's list. That list is held, not copied, so its order
 * sets the pages, and TabCheckListener expects phone at index 1.
 */
package com.welrono.user_center;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 注册页的两页：邮箱注册、手机注册
 */
public class RegistPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments;

	public RegistPagerAdapter(RegistActivity activity, FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside the list throws IndexOutOfBoundsException.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
