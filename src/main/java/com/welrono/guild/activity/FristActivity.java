/*
 * The home screen. onCreate posts the rotation_img request, records itself in the static instance
 * field, and registers a connectivity receiver when AppSetting row 1 asks for it. It then sets up
 * the buttons and the banner indicator. The five tab buttons open MainActivity with "pos" 0 to 4;
 * settings opens SetActivity and share opens ShareActivity. Each onResume sends FristHandler a
 * message delayed by 3 s, and onPause clears everything pending on that handler. Back must be
 * pressed twice within 2 s to exit, and onDestroy unregisters the receiver and clears instance.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.Tools.Utils;
import com.welrono.guid.set.SetActivity;
import com.welrono.guild.R;
import com.welrono.guild.view.ButtonStyler;
import com.welrono.bean.AppSetting;
import com.welrono.model.Banner;

import http.HttpUtils;
import http.NetWorkBroadcast;
import http.NetworkUtils;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class FristActivity extends Activity implements View.OnClickListener {
	/**
	 * Used by the static register and unregister methods, which do nothing while it is null. It is
	 * set in onCreate and cleared in onDestroy only while it still refers to the activity being
	 * destroyed.
	 */
	public static Activity instance = null;
	public static boolean registered = false;

	/**
	 * One receiver object is shared by every instance of this activity.
	 */
	private static NetWorkBroadcast networkReceiver = new NetWorkBroadcast();

	private ImageButton buttonTabFirst;

	private ImageButton buttonTabThird;

	private ImageButton buttonSettings;

	private ImageButton buttonTabFourth;

	private ImageButton buttonTabSecond;

	private ImageButton buttonTabFifth;

	private ImageButton buttonShare;

	private LinearLayout indicatorLayout;

	private int bannerCount;

	TextView textNetworkError;

	/**
	 * The receiver is registered through the instance's Context. Android requires it to be
	 * unregistered through that same Context.
	 */
	public static void registerNetworkReceiver() {
		//注册广播
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		if( instance != null ){
			Utils.showToast("注册");
			instance.registerReceiver(networkReceiver, filter);
		}
	}

	public static void unregisterNetworkReceiver(){
		if( instance != null ){
			Utils.showToast("不注册");
			try {
				instance.unregisterReceiver(networkReceiver);
			} catch (IllegalArgumentException e) {
				// the receiver was never registered
				e.printStackTrace();
			}
		}
	}

	ViewPager bannerPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frist);
		HttpUtils.POST(rotationHandler, "http://www.api-server.example/app.php/Server/rotation_img", "", true);
		dbManager = DatabaseHelper.getDbManager();
		// Must be set before registerNetworkReceiver below, which does nothing while instance is
		// null.
		instance = this;
		try {
			AppSetting setting = this.dbManager.findById(AppSetting.class, 1);
			if( setting != null ){
				// Registers only when setting row 1 exists and netState is 2. Otherwise the
				// unregister in onDestroy falls into its catch.
				if( setting.netState == 2 ){
					//注册广播
					this.registerNetworkReceiver();
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		initViews();
		initBanners();
	}

	private void initViews() {
		this.bannerPager = (ViewPager) this.findViewById(R.id.banner_pager);
		this.indicatorLayout = (LinearLayout) this.findViewById(R.id.banner_indicator);
		buttonTabFirst = (ImageButton) this.findViewById(R.id.frist_tab_first);
		buttonTabThird = (ImageButton) this.findViewById(R.id.frist_tab_third);
		buttonSettings = (ImageButton) this.findViewById(R.id.frist_settings);
		buttonTabFourth = (ImageButton) this.findViewById(R.id.frist_tab_fourth);
		buttonTabSecond = (ImageButton) this.findViewById(R.id.frist_tab_second);
		buttonTabFifth = (ImageButton) this.findViewById(R.id.frist_tab_fifth);
		buttonShare = (ImageButton) this.findViewById(R.id.frist_share);
		textNetworkError = (TextView) this.findViewById(R.id.banner_error);
		ButtonStyler.applyStyle(buttonTabFirst);
		ButtonStyler.applyStyle(buttonTabThird);
		ButtonStyler.applyStyle(buttonSettings);
		ButtonStyler.applyStyle(buttonTabFourth);
		ButtonStyler.applyStyle(buttonTabSecond);
		ButtonStyler.applyStyle(buttonTabFifth);
		ButtonStyler.applyStyle(buttonShare);
		buttonTabFirst.setOnClickListener(this);
		buttonTabThird.setOnClickListener(this);
		buttonSettings.setOnClickListener(this);
		buttonTabFourth.setOnClickListener(this);
		buttonTabSecond.setOnClickListener(this);
		buttonTabFifth.setOnClickListener(this);
		buttonShare.setOnClickListener(this);
	}

	ArrayList<Banner> banners;

	BannerPagerAdapter bannerAdapter;

	int pageIndex;

	/**
	 * With no network, the pager is hidden but the method carries on, so the page listener and
	 * dots are still set up. Example: 3 banners give 3 dots; the first keeps the default layout
	 * and stays enabled, while the other two get a left margin of 10 and are disabled. A null
	 * banners list gives no dots.
	 */
	void initBanners() {
		if( !NetworkUtils.NetworkIsOk() ){
			//没有网络时隐藏 轮播组件
			this.bannerPager.setVisibility( View.GONE );
			//并显示提示信息
			this.textNetworkError.setVisibility( View.VISIBLE );
			this.textNetworkError.setText("网络连接失败！");
		}
		// ViewPager的监听事件
		this.bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		if( this.banners == null ){
			bannerCount = 0;
		}else{
			bannerCount = this.banners.size();
		}
		for (int i = 0; i < bannerCount; i++) {
			ImageView point = new ImageView(org.xutils.x.app());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i != 0) {
				params.leftMargin = 10;
				point.setLayoutParams(params);
				point.setEnabled(false);
			}
			point.setBackgroundResource(R.drawable.banner_point);
			this.indicatorLayout.addView(point);
		}
	}

	private long lastBackPressTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Trace: lastBackPressTime starts at 0, so the first press is always more than 2000 ms
		// later; it shows the toast and records the time. A press 1500 ms after that finishes and
		// exits the process. A press 2500 ms after that shows the toast again and resets the time.
		if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ){
			if( System.currentTimeMillis() - lastBackPressTime > 2000  ){
				Utils.showToast("再按一次退出程序！");
				lastBackPressTime = System.currentTimeMillis();
			}else{
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frist_settings:
			Intent settings = new Intent();
			settings.setClass(FristActivity.this,
					SetActivity.class);
			startActivity(settings);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.frist_tab_first:
			Intent firstTab = new Intent();
			firstTab.setClass(FristActivity.this, MainActivity.class);
			firstTab.putExtra("pos", 0);
			startActivity(firstTab);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.frist_tab_second:
			Intent secondTab = new Intent();
			secondTab.setClass(FristActivity.this, MainActivity.class);
			secondTab.putExtra("pos", 1);
			startActivity(secondTab);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.frist_tab_third:
			Intent thirdTab = new Intent();
			thirdTab.setClass(FristActivity.this, MainActivity.class);
			thirdTab.putExtra("pos", 2);
			startActivity(thirdTab);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.frist_tab_fourth:
			Intent fourthTab = new Intent();
			fourthTab.setClass(FristActivity.this, MainActivity.class);
			fourthTab.putExtra("pos", 3);
			startActivity(fourthTab);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;

		case R.id.frist_tab_fifth:
			Intent fifthTab = new Intent();
			fifthTab.setClass(FristActivity.this, MainActivity.class);
			fifthTab.putExtra("pos", 4);
			startActivity(fifthTab);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.frist_share:
			Intent share = new Intent(this, ShareActivity.class);
			startActivity(share);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		default:
			break;
		}
	}

	private DbManager dbManager;

	@Override
	protected void onResume() {
		super.onResume();
		// One message with what 0, delivered to FristHandler 3000 ms after each resume.
		this.handler.sendEmptyMessageDelayed(0,3000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing null removes every pending message and runnable on this handler, so no delayed
		// message fires while the screen is paused.
		handler.removeCallbacksAndMessages(null);
	}

	Handler handler = new FristHandler(this);

	//轮播图接口返回的JSONObject
	Handler rotationHandler = new RotationHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must run before instance is cleared, because unregisterNetworkReceiver does nothing once
		// instance is null.
		unregisterNetworkReceiver();
		if (instance == this) {
			instance = null;
		}
	}
}
