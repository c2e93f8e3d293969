/*
 * Keeps a RadioGroup of tabs and a ViewPager in step and builds one gift page per tab, so adding a
 * RadioButton to the group adds a page. Checking a tab moves the pager to that tab's index, and
 * settling on a page checks the tab at the same index. Both directions use child positions, so
 * tabs and pages must stay in the same order.
 */
package com.welrono.user_center;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrono.Tools.Utils;
import com.welrono.bean.UserInfo;
import com.welrono.guild.R;
import com.welrono.guild.adapter.GiftAdapter;

import http.HttpCom;

/**
 * 我的礼包的页：每个标签一页，列出登录用户领到的这类礼包（标签上的文字即礼包类型）；
 * 点标签翻到它的页，翻页时选中它的标签
 */
public class PackagePagerAdapter extends FragmentPagerAdapter implements RadioGroup.OnCheckedChangeListener {

	private final RadioGroup tabs;
	private final ViewPager pager;

	public PackagePagerAdapter(MyPackage activity, FragmentManager fm) {
		super(fm);
		tabs = (RadioGroup) activity.findViewById(R.id.tab_group);
		pager = (ViewPager) activity.findViewById(R.id.package_content_pager);
		tabs.setOnCheckedChangeListener(this);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				((RadioButton) tabs.getChildAt(position)).setChecked(true);
			}
		});
	}

	@Override
	public Fragment getItem(int position) {
		// The user is read when the page is built. With no login the token is sent as an empty
		// string, and the tab's visible text becomes the type parameter.
		UserInfo user = Utils.getLoginUser();
		return new GiftAdapter(HttpCom.MyGiftURL, "token", user == null ? "" : user.token,
				"type", ((RadioButton) tabs.getChildAt(position)).getText().toString());
	}

	@Override
	public int getCount() {
		return tabs.getChildCount();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Finds the checked button's position among the group's children, so indices, not view
		// ids, tie tabs to pages.
		pager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
	}
}
