/*
 * Tabbed category screen: four radio tabs sit above a ViewPager, with an indicator image sized to
 * a quarter of the screen width so it spans one tab. onCreate reads classifyId and the title from
 * the intent extras, then builds the views and pager adapter. Next it connects tab changes and
 * page changes through listener objects that receive this activity. The title bar is set up last,
 * with download and back buttons.
 */
package com.welrono.guild.classify.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrono.guild.R;
import com.welrono.guild.base.BaseFragmentActivity;
import com.welrono.guild.manager.TitleBarManager;

public class GameClassifyActivity extends BaseFragmentActivity {
	
	private RadioGroup tabGroup = null;
	RadioButton tabOne = null;
	RadioButton tabTwo = null;
	RadioButton tabThree = null;
	RadioButton tabFour = null;

	ImageView tabIndicator = null;
	ViewPager viewPager = null;

	int screenWidth;
	int classifyId;
	private TitleBarManager manager;

	/**
	 * Needs initViews to have run first; otherwise tabGroup and viewPager are still null.
	 */
	private void bindListeners() {

		tabGroup.setOnCheckedChangeListener(new ClassifyCheckedChangeListener(this));
		viewPager.setOnPageChangeListener(new ClassifyPageChangeListener(this));

	}

	private void initViews() {
		// 绑定单选控件
		tabGroup = (RadioGroup) findViewById(R.id.rg_tab_radiogroup);
		tabOne = (RadioButton) findViewById(R.id.rb_one);
		tabTwo = (RadioButton) findViewById(R.id.rb_two);
		tabThree = (RadioButton) findViewById(R.id.rb_three);
		tabFour = (RadioButton) findViewById(R.id.rb_four);
		tabIndicator = (ImageView) findViewById(R.id.iv_tab_indicator);

		// 绑定一个控件
		viewPager = (ViewPager) findViewById(R.id.vp_contain);
		// 自定义一个内部适配器
		ClassifyPagerAdapter adapter = new ClassifyPagerAdapter(this, getSupportFragmentManager(), this);
		// 设定适配器
		viewPager.setAdapter(adapter);

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		// The cast assumes the indicator's parent is a LinearLayout. On a 1080-pixel-wide screen
		// the width becomes 1080 / 4 = 270 pixels, and integer division drops any remainder.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabIndicator
				.getLayoutParams();
		lp.width = screenWidth / 4;
		tabIndicator.setLayoutParams(lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_recommend);
		
		Bundle bundle = getIntent().getExtras();
		classifyId = bundle.getInt("classifyId");

		initViews();

		bindListeners();
		
		manager = TitleBarManager.getInstance();
		manager.init(this);
		manager.refreshDownloadCount();
		manager.showDownloadButton();
		manager.showBackButton();
		manager.setTitle(bundle.getString("title"));
	}
}
