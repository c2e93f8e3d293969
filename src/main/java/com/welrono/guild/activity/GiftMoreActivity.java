/*
 * Lists the gifts of one recommendation type in a ListView wrapped by a SpringView. onCreate reads
 * the type from the "biao" extra, 0 if missing, and the title from "biao1". It then posts the type
 * as recommend_status to the gift list endpoint with handler as the reply target. Pull gestures go
 * to GiftMoreRefreshListener and row taps to GiftItemClickListener.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.liaoinstan.springview.widget.SpringView;

import com.welrono.bean.GiftInfo;
import com.welrono.bean.GiftItem;
import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftMoreActivity extends Activity {

	private TitleBarManager titleManager;

	private ListView listView;
	GiftMoreAdapter adapter;
	GiftInfo gift;
	int type;
	Handler handler = new GiftMoreHandler(this);
	SpringView springView;
	int page = 1;
	boolean isLoading = false;
	ArrayList<GiftItem> gifts = new ArrayList<GiftItem>();
	private View loadingView;
	private View emptyView;

	private void initViews() {
		listView = (ListView) findViewById(R.id.gift_more_listview);
		springView = (SpringView) findViewById(R.id.gift_more_springview);
		loadingView = findViewById(R.id.gift_more_loading);
		emptyView = findViewById(R.id.empty_layout);
		// FOLLOW type with a DefaultFooter gives the list a pull-up footer for loading more.
		springView.setType(SpringView.Type.FOLLOW);
		springView.setListener(new GiftMoreRefreshListener(this));
		springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
		listView.setOnItemClickListener(new GiftItemClickListener(this));
	}

	private void initAdapter() {
		adapter = new GiftMoreAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_more);

		type = getIntent().getIntExtra("biao", 0);
		String title = getIntent().getStringExtra("biao1");
		titleManager = TitleBarManager.getInstance();
		titleManager.init(this);
		titleManager.showBackButton();
		titleManager.hideSearchButton();
		titleManager.hideDownloadButton();
		// A missing biao1 extra gives a null title.
		titleManager.setTitle(title);
		initViews();
		JSONObject params = new JSONObject();
		try {
			params.put("recommend_status", type);
			HttpUtils.POST(handler, "http://api.portal.example/app.php/Server/get_gift_list",
					params.toString(), true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// initAdapter needs initViews to have run first, since it sets the adapter on listView.
		initAdapter();
	}
}
