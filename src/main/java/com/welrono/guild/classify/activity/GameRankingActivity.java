/*
 * Ranking screen with two pages. onCreate fills the fragments list with a RankingFragment and a
 * RankingDescFragment before initViews builds the pager adapter. It then sets up the title bar
 * with search, download count and back buttons.
 */
package com.welrono.guild.classify.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.welrono.guild.R;
import com.welrono.guild.base.BaseFragmentActivity;
import com.welrono.guild.classify.fragment.RankingDescFragment;
import com.welrono.guild.classify.fragment.RankingFragment;
import com.welrono.guild.manager.TitleBarManager;

import java.util.ArrayList;

/**
 * 游戏排行
 */
public class GameRankingActivity extends BaseFragmentActivity {
	private TitleBarManager manager;
	/**
	 * Filled in onCreate: index 0 holds the RankingFragment and index 1 the RankingDescFragment.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	RadioGroup tabGroup = null;
	ViewPager viewPager = null;
	/**
	 * Public so that classes outside this package can reach the two tab images.
	 */
	public ImageView indicatorImage;
	public ImageView rankImage;
	
	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.rankings_radiogroup);
		indicatorImage = (ImageView) findViewById(R.id.paihang_indicator_tab);
		rankImage = (ImageView) findViewById(R.id.paihang_des_tab);
		viewPager = (ViewPager) findViewById(R.id.vp_paihang_contain);
		indicatorImage.setVisibility(View.VISIBLE);
		// The first tab is checked before the checked-change listener is attached, so this initial
		// selection never reaches RankingCheckedChangeListener.
		tabGroup.check(R.id.paihang_rb_one);
		viewPager.setAdapter(new RankingPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new RankingPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new RankingCheckedChangeListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gameranking);
		this.fragments.add(new RankingFragment(this));
		this.fragments.add(new RankingDescFragment());
		initViews();
		manager = TitleBarManager.getInstance();
		manager.init(this);
		manager.showSearchButton();
		manager.refreshDownloadCount();
		manager.showBackButton();
		manager.setTitle("游戏榜单");
	}

}
