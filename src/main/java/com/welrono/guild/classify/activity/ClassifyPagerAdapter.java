/*
 * Pager for one category with four pages. Each page is a GameListFragment posting the category id
 * and the page index as the recommend value.
 */
package com.welrono.guild.classify.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welrono.guild.classify.fragment.GameListFragment;

/**
 * 一个分类（typeId，0 为全部分类）的四页游戏：全部、新游、推荐、热门，页码即游戏的推荐状态 0-3
 */
class ClassifyPagerAdapter extends FragmentPagerAdapter {

	private final Activity activity;
	private final int typeId;

	ClassifyPagerAdapter(Activity activity, FragmentManager fm, int typeId) {
		super(fm);
		this.activity = activity;
		this.typeId = typeId;
	}

	ClassifyPagerAdapter(Activity activity, FragmentManager fm, GameClassifyActivity page) {
		this(activity, fm, page.classifyId);
	}

	@Override
	public Fragment getItem(int position) {
		// For example, typeId 5 on page 2 sends {"type_id":5,"recommend":2}.
		return new GameListFragment(activity, "http://www.guildapp.example/app.php/Server/game_category",
				"{\"type_id\":" + typeId + ",\"recommend\":" + position + "}");
	}

	@Override
	public int getCount() {
		return 4;
	}
}
