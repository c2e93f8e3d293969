/*
 * Two-page pager for the server-opening table, creating the page fragment for each position.
 */
package com.welrono.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welrono.guild.Fragment.StartServerJJFragment;
import com.welrono.guild.Fragment.StartServerYKFragment;

/** 开服表的两页：0 即将开服，1 已开服 */
public class KaiFuFragmentAdapter extends FragmentPagerAdapter {

	public KaiFuFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 0 gives the second page. FragmentPagerAdapter calls this only
		// when that page's fragment isn't already held.
		return position == 0 ? new StartServerJJFragment() : new StartServerYKFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
