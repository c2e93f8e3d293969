/*
 * Search screen for a game list. onCreate sets the layout, posts a first request with limit 1 to
 * pageHandler, then finds the views and attaches adapters and listeners, in that order because
 * bindListeners uses the fields bindViews fills. Paging runs on two counters: loadNextPage
 * advances page and posts to pageHandler without a keyword, while onLoadMore, called by the
 * AutoListView1 when its footer shows, advances pageNumber and posts the keyword to
 * refreshHandler.
 */
package com.welrono.guild.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrono.bean.DownloadTask;
import com.welrono.model.GameInfo;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseActivity;
import com.welrono.guild.widget.AutoListView1;
import com.welrono.guild.widget.OnLoadListener;
import com.welrono.guild.widget.OnRefreshListener;

import http.HttpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements OnLoadListener, OnRefreshListener {
	
	private View searchButton;
	EditText searchInput; // 搜索内容输入框
	ImageView clearIcon; // 搜索输入框后部的精空按钮
	private ImageView topButton;
	private GridView resultGrid;
	ScrollView scrollView;
	private ListView resultList;
	AutoListView1 autoList;
	ArrayList<DownloadTask> items = new ArrayList<DownloadTask>();

	String keyword;

	View loadingView;
	View emptyView;
	private TextView emptyText;
	private View backButton;
	ImageView searchIcon;
	GridAdapter gridAdapter;
	ListAdapter listAdapter;
	
	/**
	 * Counter for loadNextPage; starts at 1 to match the first request onCreate sends.
	 */
	private int page = 1;
	boolean loading = false, noMore = false; 
	
	private ArrayList<String> history = new ArrayList<String>();
	ArrayList<GameInfo> games;
	
	ArrayList<GameInfo> searchResults = new ArrayList<GameInfo>();
	ArrayList<DownloadTask> entries = new ArrayList<DownloadTask>();
	Handler pageHandler = new PageHandler(this);
	Handler refreshHandler = new RefreshHandler(this);
	/**
	 * Counter for onLoadMore, kept apart from page; both start at 1, so the first call of either
	 * sends 2.
	 */
	int pageNumber = 1;

	private void bindListeners() {
		gridAdapter = new GridAdapter(this);
		resultGrid.setAdapter(gridAdapter);
		resultGrid.setOnItemClickListener(new GridItemClickListener(this));
		
		listAdapter = new ListAdapter(this);
		autoList.setAdapter(listAdapter);
		// This also turns on the list's load flag, so scrolling its footer into view calls
		// onLoadMore here.
		autoList.setOnLoadListener1(this);
		listAdapter.resume();
		
		searchButton.setOnClickListener(new SearchButtonListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new EditorActionListener(this));
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		clearIcon.setOnClickListener(new ClearIconListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		emptyText.setOnClickListener(new EmptyClickListener(this));
		topButton.setOnClickListener(new TopClickListener(this));
	}

	private void bindViews() {
		searchButton = findViewById(R.id.search_back_btn);
		searchInput = (EditText) findViewById(R.id.et_search);
		clearIcon = (ImageView) findViewById(R.id.search_close_btn);
		topButton = (ImageView) findViewById(R.id.screen_top);
		resultGrid = (GridView) findViewById(R.id.search_grid);
		scrollView = (ScrollView) findViewById(R.id.search_scroll);
		resultList = (ListView) findViewById(R.id.tags_list);
		autoList = (AutoListView1)findViewById(R.id.autolist);
		loadingView = findViewById(R.id.loading_view);
		emptyView = findViewById(R.id.load_noapp_layout);
		// The empty-state text is looked up inside emptyView, so emptyView must be found first.
		emptyText = (TextView) emptyView.findViewById(R.id.tv_no_resource);
		backButton = findViewById(R.id.back);
		searchIcon = (ImageView) findViewById(R.id.iv_search);
		
		emptyView.setVisibility(View.GONE);
	}
	
	@Override
	public void onRefresh() {}

	@Override
	public void onLoadMore() {
		this.pageNumber++;
		// The page counter goes under "limit"; JSONObject.quote escapes the keyword and wraps it
		// in quotes so the body stays valid JSON. Example: keyword abc on the first call sends
		// {"keyword":"abc","limit":2}.
		HttpUtils.POST(this.refreshHandler, "http://www.portal.example/app.php/Server/get_game_list", "{\"keyword\":" + JSONObject.quote(this.keyword) + ",\"limit\":" + this.pageNumber + "}", true);
		loading = true;
	}

	protected void clearSearch() {
		searchInput.setText("");
		clearIcon.setVisibility(View.GONE);
	}

	/**
	 * 加载后面的数据
	 */
	protected void loadNextPage() {
		page++;
		JSONObject jsonPostData = new JSONObject();
		try {
			// The page counter goes under the "limit" key, so the first call after onCreate sends
			// {"limit":2}.
			jsonPostData.put("limit", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtils.POST(pageHandler, "http://www.portal.example/app.php/Server/get_game_list", jsonPostData.toString(), true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Keeps the soft keyboard closed when the screen opens, even though it has an input field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		HttpUtils.POST(pageHandler, "http://www.portal.example/app.php/Server/get_game_list", "{\"limit\":1}", true);
		bindViews();
		bindListeners();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// listAdapter is only assigned in bindListeners, so the check covers calls before that.
		if(listAdapter != null) {
			listAdapter.pause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// bindListeners already resumed the adapter during onCreate, so the first onResume resumes
		// it a second time.
		if(listAdapter != null) {
			listAdapter.resume();
		}
	}
}
