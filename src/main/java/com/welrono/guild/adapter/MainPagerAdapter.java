/*
 * Four-page main pager that creates a new fragment for each position: home, gifts, shop, my.
 */
package com.welrono.guild.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welrono.guild.Fragment.gift.GiftFragment;
import com.welrono.guild.Fragment.home.Home;
import com.welrono.guild.Fragment.my.MyFragment;
import com.welrono.guild.Fragment.shop.ShopFragment;

/**
 * 首页的四页：首页、礼包、商城、我的
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return new Home();
			case 1:
				return new GiftFragment();
			case 2:
				return new ShopFragment();
			// Position 3, and any larger one, gives the My page.
			default:
				return new MyFragment();
		}
	}

	@Override
	public int getCount() {
		return 4;
	}
}
