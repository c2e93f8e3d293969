/*
 * Searches gifts by game name and shows the results in a grid. On entry, the keyword from the
 * intent extra "zi" is posted as {"game_name": keyword} to the list-all endpoint. It is then put
 * into the input box, after the text watcher, editor-action and key listeners are attached. Later
 * searches from the search button send the typed keyword with HttpUtils.GET1. Results, the adapter
 * and the empty view are kept in fields that the SearchHandler, built with this activity, can
 * reach.
 */
package com.welrono.guid.gift.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.welrono.Tools.Utils;
import com.welrono.bean.GiftItem;
import com.welrono.guild.R;

import http.HttpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索礼包
 */
public class GiftSearchActivity extends Activity implements View.OnClickListener {
	/**
	 * Constructed together with the activity, so it is ready for the request sent in onCreate.
	 */
	Handler handler = new com.welrono.guid.gift.activity.SearchHandler(this);
	
	private View backButton;
	private EditText searchInput;
	ImageView clearButton;
	private ImageView searchButton;
	GridView resultGrid;
	// 当前礼包列表
	ArrayList<GiftItem> gifts = new ArrayList<GiftItem>();
	GiftSearchAdapter adapter;
	
	/**
	 * Made visible, and the grid hidden, whenever a search is sent from the button.
	 */
	View emptyView;
	private View progressView;
	
	/**
	 * May be null when the intent has no "zi" extra; it is used both as the first request body and
	 * as the initial input text.
	 */
	private String initialKeyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden on entry, although the input box is filled with text
		// later.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.gift_search);
		
		initialKeyword = getIntent().getStringExtra("zi");
		
		
		// 获取页面上的view
		initViews();
		JSONObject object = new JSONObject();
		try {
			object.put("game_name", initialKeyword);
			HttpUtils.POST(handler, "http://www.portal.example/app.php/Server/game_gift_listAll", object.toString(), true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The listeners are attached before setText, so filling in initialKeyword fires
		// SearchTextWatcher once.
		setupViews();
	}
	
	/**
	 * 设置view的其他属性
	 */
	private void setupViews() {
		adapter = new GiftSearchAdapter(this);
		resultGrid.setAdapter(adapter);
		
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		resultGrid.setOnItemClickListener(new ResultItemClickListener(this));
			
		// Attached first, so the setText at the end of this method is seen by the watcher.
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		searchInput.setText(initialKeyword);
	}
	
	/**
	 * 获取页面上的view
	 */
	private void initViews() {
		backButton = findViewById(R.id.search_back);
		searchInput = (EditText) findViewById(R.id.search_input);
		clearButton = (ImageView) findViewById(R.id.search_clear);
		searchButton = (ImageView) findViewById(R.id.search_button);
		resultGrid = (GridView) findViewById(R.id.search_grid);
		emptyView = findViewById(R.id.search_empty);
		progressView = findViewById(R.id.search_progress);
	}

	private void search() {
		// Uses the current input text rather than initialKeyword, so an edited box searches for
		// the new words.
		String keyword = searchInput.getText().toString();
		// An empty box only shows a toast and returns, so no request is sent and the grid and
		// empty view keep their current state.
		if (keyword == null || keyword.equals("")) {
			Utils.showToast("请输入搜索关键词");
			return;
		}
		// 获取数据并显示
		HttpUtils.GET1(handler, "http://www.portal.example/app.php/Server/game_gift_listAll", keyword);
		// The grid is hidden and the empty view shown right after the request is sent.
		resultGrid.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back:
			finish();
			break;
		case R.id.search_clear:
			// Clearing the text also goes through SearchTextWatcher, and the clear button is
			// hidden afterwards.
			searchInput.setText("");
			clearButton.setVisibility(View.GONE);
			break;

		case R.id.search_button:
			search();
			break;
		}
		
	}
}
