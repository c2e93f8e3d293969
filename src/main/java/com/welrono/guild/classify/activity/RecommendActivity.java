/*
 * Recommended-games screen with four tabs (all, new, recommended, hot) over a ViewPager, plus an
 * indicator image a quarter of the screen wide. onCreate builds the views before binding the tab
 * and page listeners, which are helper objects given this activity. It sets up the title bar last,
 * with download and back buttons. It shares the act_recommend layout and tab view ids with
 * GameClassifyActivity, but uses nothing from the intent.
 */
package com.welrono.guild.classify.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseFragmentActivity {
	
	private RadioGroup tabGroup =null ;
	RadioButton tabAll = null;
	RadioButton tabNew = null;
	RadioButton tabRecommend = null;
	RadioButton tabHot = null;
	
	ImageView indicator = null;
	
	ViewPager viewPager = null;
	
	int screenWidth;
	
	private TitleBarManager manager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * Call only after initViews, which assigns tabGroup and viewPager.
	 */
	private void bindListeners() {
		tabGroup.setOnCheckedChangeListener(new RecommendCheckedChangeListener(this));
		viewPager.setOnPageChangeListener(new RecommendPageChangeListener(this));
		
	}
	
	private void initViews() {
		//绑定单选控件
		tabGroup = (RadioGroup) findViewById(R.id.rg_tab_radiogroup);
		tabAll = (RadioButton) findViewById(R.id.rb_one);
		tabNew = (RadioButton) findViewById(R.id.rb_two);
		tabRecommend = (RadioButton) findViewById(R.id.rb_three);
		tabHot = (RadioButton) findViewById(R.id.rb_four);
		
		// The layout's tab texts are replaced here, so this screen shows these four labels
		// whatever act_recommend defines.
		tabAll.setText("全部");
		tabNew.setText("新游");
		tabRecommend.setText("推荐");
		tabHot.setText("热门");
		
		indicator = (ImageView) findViewById(R.id.iv_tab_indicator);
		
		//绑定一个控件
		viewPager = (ViewPager) findViewById(R.id.vp_contain);
		//自定义一个内部适配器
		RecommendPagerAdapter adapter = new RecommendPagerAdapter(this, getSupportFragmentManager(), this);
		//设定适配器
		viewPager.setAdapter(adapter);
		
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		
		// Requires the indicator's parent to be a LinearLayout. On a 720-pixel screen the width is
		// 720 / 4 = 180 pixels.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicator.getLayoutParams();
		lp.width = screenWidth/4;
		indicator.setLayoutParams(lp);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_recommend);
		
		getIntent().getExtras();
		
		initViews();
		
		bindListeners();
		
		manager = TitleBarManager.getInstance();
		manager.init(this);
		manager.refreshDownloadCount();
		manager.showDownloadButton();
		manager.showBackButton();
		manager.setTitle("网游推荐");
	}
}
