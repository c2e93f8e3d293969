/*
 * Builds the gift-package screen. It sets the shared title bar, then backs a ViewPager with a
 * PackagePagerAdapter built on the support fragment manager. findViews must run before setupPager,
 * because setupPager uses the pager that findViews assigns.
 */
package com.welrono.user_center;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

/**
 * 我的礼包
 */
public class MyPackage extends FragmentActivity {
	
	private TitleBarManager manager;
	private ViewPager pager;
	private RadioButton tabOne;
	private RadioButton tabTwo;
	private RadioButton tabThree;
	private PackagePagerAdapter pagerAdapter;
	
	private void findViews() {
		pager = (ViewPager) findViewById(R.id.package_content_pager);
		tabOne = (RadioButton) findViewById(R.id.tab_one);
		tabTwo = (RadioButton) findViewById(R.id.tab_two);
		tabThree = (RadioButton) findViewById(R.id.tab_three);
	}
	
	private void setupPager() {
		pagerAdapter = new PackagePagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before findViews, because every findViewById lookup depends
		// on it.
		setContentView(R.layout.act_package);
		
		manager = TitleBarManager.getInstance();
		manager.attach(this);
		manager.init();
		manager.setTitle("我的礼包");
		
		findViews();
		setupPager();
	}
}
