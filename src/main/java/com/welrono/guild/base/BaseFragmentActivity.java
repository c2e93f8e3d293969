package com.welrono.guild.base;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.welrono.guild.R;

/**
 * 新版页面的基类：onCreate 里调用 initView()；有抽屉的页面（MainActivity）提供导航菜单与打开抽屉
 */
public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/** 子类在这里设置布局与控件 */
	public void initView() {
	}

	/** 抽屉里的导航菜单，布局里没有时为 null */
	public NavigationView getNavView() {
		return (NavigationView) findViewById(R.id.nav_view);
	}

	public void openDrawer() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer != null) {
			drawer.openDrawer(GravityCompat.START);
		}
	}
}
