/*
 * List screen for one game category. onCreate reads the type id and name from the intent, sets the
 * title bar, and configures a pull-to-refresh SpringView that starts hidden. It then posts the
 * first page request for that type and attaches the list adapter. Replies to the request go to
 * handler, while refreshHandler, the spring listener and the retry and item click listeners are
 * separate helper objects given this activity. The adapter is paused and resumed along with the
 * activity's own lifecycle.
 */
package com.welrono.guild.classify.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseActivity;
import com.welrono.guild.manager.TitleBarManager;
import com.welrono.bean.DownloadTask;

import http.HttpUtils;
import http.NetworkUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends BaseActivity {
	
	int typeId;
	
	private String name;

	int pageIndex = 1;
	boolean loading = false;
	
	MoreListAdapter adapter;
	SpringView springView;
	
	ArrayList<DownloadTask> items = new ArrayList<DownloadTask>();
	
	protected ArrayList<DownloadTask> dataList = new ArrayList<DownloadTask>();
	
	boolean hasMore = false;
	private ListView listView;
	private TitleBarManager manager;
	int pageNumber = 1;
	
	Handler handler = new MoreLoadHandler(this);
	Handler refreshHandler = new MoreRefreshHandler(this);
	
	private void setupList() {
		retryText.setOnClickListener(new MoreRetryClickListener(this));
		
		adapter = new MoreListAdapter(this);
		
		listView.setAdapter(adapter);
		
		adapter.resume();
		
		listView.setOnItemClickListener(new MoreItemClickListener(this));
	}
	
	private TextView retryText;
	View loadingView;
	View emptyView;
	
	final void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Acts only when NetworkUtils reports the network as usable; otherwise the views stay as they
	 * are and nothing is sent. It always asks for page 1. showLoading runs after the try block, so
	 * the loading view appears even when building the JSON threw and no request went out.
	 */
	protected void requestData() {
		if (NetworkUtils.NetworkIsOk()) {
			emptyView.setVisibility(View.GONE);
			try {
				JSONObject json = new JSONObject();
				json.put("type_id", typeId);
				json.put("p", 1);
				HttpUtils.POST(handler, "http://www.guildapp.example/app.php/Server/game_category", json.toString(), true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showLoading();
			
		}
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_more);
		
		// A missing "type" extra gives 0, which is then sent as type_id.
		typeId = getIntent().getIntExtra("type", 0);
		
		name = getIntent().getStringExtra("name");
		
		listView = (ListView) findViewById(R.id.gd_gridViewItems);
		springView= (SpringView) findViewById(R.id.sv_allclassify_springView);
		loadingView = findViewById(R.id.loading);
		emptyView = findViewById(R.id.empty);
		retryText = (TextView) findViewById(R.id.tv_retry);
		
		this.manager = TitleBarManager.getInstance();
		
		manager.init(this);
		manager.showSearchButton();
		manager.refreshDownloadCount();
		manager.showBackButton();
		manager.setTitle(name);
		
		springView.setVisibility(View.GONE);
		springView.setType(SpringView.Type.FOLLOW);
		springView.setListener(new MoreFreshListener(this));
		springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getContext()));
		springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getContext()));
		
		
		// Unlike requestData, this first request is sent without checking the network and without
		// touching the empty or loading views.
		JSONObject json = new JSONObject();
		try {
			json.put("type_id", typeId);
			json.put("p", 1);
			HttpUtils.POST(handler, "http://www.guildapp.example/app.php/Server/game_category", json.toString(), true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		// Runs after retryText and listView are found above, because setupList uses both.
		setupList();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Guarded because adapter stays null until setupList has run.
		if (adapter != null) {
			adapter.pause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (adapter != null) {
			adapter.resume();
		}
	}
}
