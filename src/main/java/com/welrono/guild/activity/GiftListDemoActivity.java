/*
 * Fills an AutoListView from background threads. The first load and pull-to-refresh both call
 * loadData(0), and loading more calls loadData(1). Each call starts a new Thread running a
 * DemoLoadTask that gets this activity and that code. The adapter wraps gifts, and handler is a
 * DemoHandler bound to this activity.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.welrono.common.adapter.GiftDemoAdapter;
import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;
import com.welrono.guild.widget.AutoListView;
import com.welrono.guild.widget.LoadListener;
import com.welrono.guild.widget.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GiftListDemoActivity extends Activity implements
		RefreshListener, LoadListener {

	AutoListView listView;
	GiftDemoAdapter adapter;
	List<String> gifts = new ArrayList<String>();
	Handler handler = new DemoHandler(this);
	

	/** 首次加载数据 */
	private void loadFirstPage() {
		loadData(0);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoad() {
		loadData(1);
	}

	/**
	 * 在后台线程加载数据
	 */
	private void loadData(final int what) {
		// A fresh thread is started for every request, so overlapping refresh and load calls each
		// run their own task.
		new Thread(new DemoLoadTask(this, what)).start();
	}

	/**
	 * 模拟数据
	 */
	public List<String> getGiftData() {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < 14; i++) {
			result.add("" + i);
		}
		return result;
	}

	/**
	 * 刷新事件
	 */
	@Override
	public void onRefresh() {
		loadData(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo_activity);
		listView = (AutoListView) findViewById(R.id.gift_listview);
		adapter = new GiftDemoAdapter(getApplicationContext(), gifts);
		listView.setAdapter(adapter);
		
		TitleBarManager titleManager = TitleBarManager.getInstance();
		titleManager.init(this);
		titleManager.hideSearchButton();
		titleManager.hideDownloadButton();
		titleManager.showBackButton();
		titleManager.setTitle("推荐游戏");
		
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		loadFirstPage();
	}
}
