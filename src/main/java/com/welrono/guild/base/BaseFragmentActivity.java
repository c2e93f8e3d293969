/*
 * Base activity that runs initView during onCreate and then, if the layout has a navigation view,
 * listens for its menu. Menu items map to page indexes that replaceFragment receives, and the
 * drawer closes after any choice. openDrawer does nothing on pages without a drawer.
 */
package com.welrono.guild.base;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

import com.welrono.guild.R;

/**
 * 新版页面的基类：onCreate 里调用 initView()；有抽屉的页面（MainActivity）提供导航菜单与打开抽屉
 */
public class BaseFragmentActivity extends FragmentActivity implements NavigationView.OnNavigationItemSelectedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first so the layout it sets is in place when getNavView searches it.
		initView();
		if (getNavView() != null) {
			getNavView().setNavigationItemSelectedListener(this);
		}
	}

	/** 子类在这里设置布局与控件 */
	public void initView() {
	}

	/** 抽屉里的导航菜单，布局里没有时为 null */
	public NavigationView getNavView() {
		return (NavigationView) findViewById(R.id.nav_view);
	}

	/** 抽屉菜单选了一项：nav_home、nav_game、nav_shop、nav_news 为第 0 到 3 页 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		int[] pages = {R.id.nav_home, R.id.nav_game, R.id.nav_shop, R.id.nav_news};
		for (int i = 0; i < pages.length; i++) {
			// An id outside the four leaves the page as it is, but the drawer still closes.
			if (pages[i] == item.getItemId()) {
				replaceFragment(i);
			}
		}
		((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
		return true;
	}

	/** 显示第 position 页（分页的页面重写它） */
	public void replaceFragment(int position) {
	}

	public void openDrawer() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Pages without a drawer layout get null here and nothing happens.
		if (drawer != null) {
			drawer.openDrawer(GravityCompat.START);
		}
	}
}
