/*
 * Builds the registration screen as a two-page ViewPager with a radio tab group and a cursor image
 * as wide as the screen. TabCheckListener receives tab checks and PageChangeListener receives page
 * changes, and each is given this activity. The tabPhone, tabEmail and pager fields are
 * package-private, so those listeners can reach them.
 */
package com.welrono.user_center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.login.fragment.EmailRegisterFragment;
import com.login.fragment.PhoneRegisterFragment;
import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册
 */
public class RegistActivity extends FragmentActivity {

	private RadioGroup tabGroup;
	RadioButton tabPhone;
	RadioButton tabEmail;
	private ImageView cursor;
	private int screenWidth;
	ViewPager pager;
	private RegistPagerAdapter pagerAdapter;
	private List<Fragment> fragments = new ArrayList<Fragment>();

	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		tabPhone = (RadioButton) findViewById(R.id.tab_one);
		tabEmail = (RadioButton) findViewById(R.id.tab_two);
		cursor = (ImageView) findViewById(R.id.cursor);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor
				.getLayoutParams();
		// The cursor width equals the full screen width in pixels, for example 1080 on a display
		// 1080 pixels wide.
		params.width = screenWidth;
		cursor.setLayoutParams(params);
		
		// The list order sets the page order: page 0 is email registration and page 1 is phone
		// registration.
		fragments.add(new EmailRegisterFragment());		// 注册邮箱
		fragments.add(new PhoneRegisterFragment()); 	// 注册手机
		pager = (ViewPager) findViewById(R.id.regist_content_pager);

		pagerAdapter = new RegistPagerAdapter(this,
				getSupportFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		
		TitleBarManager m = TitleBarManager.getInstance();
		m.attach(this);
		m.init();
		m.setTitle("注册");
	}

	private void bindListeners() {
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android throws if a window feature is
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_regist);

		initViews();
		// Runs after initViews because it uses tabGroup and pager, which initViews assigns.
		bindListeners();
	}
}
