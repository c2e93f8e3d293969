/*
 * Shows the gifts of one game. The game id arrives in the intent extra "gift" and is posted as
 * {"game_id": id} to the gift list endpoint, with a GiftListHandler bound to this activity handed
 * to HttpUtils for the reply. The list view is backed by a GiftListAdapter over the gifts list,
 * and item taps go to GiftItemClickListener. Tapping the header layout opens GameDetailsActivity
 * for selectedGift. loadGiftList sends the same request again when the list has to be refreshed.
 */
package com.welrono.guid.gift.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrono.bean.GiftInfo;
import com.welrono.bean.GiftItem;
import com.welrono.guild.R;
import com.welrono.guild.activity.GameDetailsActivity;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftListDelitalActivity extends Activity implements View.OnClickListener {
	/**
	 * Built when the activity object is constructed, before onCreate, so it already exists when
	 * the first request is sent.
	 */
	Handler handler = new com.welrono.guid.gift.activity.GiftListHandler(this);
	
	private RelativeLayout detailLayout;
	/**
	 * Defaults to 0 when the intent carries no "gift" extra, and 0 is then posted as the game id.
	 */
	private int gameId;
	/**
	 * Stays null until something assigns it; while it is null, header taps do nothing.
	 */
	GiftInfo selectedGift;
	// 列表界面
	private ListView listView;
	/**
	 * Starts empty and is created with the activity, so code that reaches it never sees null.
	 */
	ArrayList<GiftItem> gifts = new ArrayList<GiftItem>();
	GiftListAdapter adapter;
	
	ImageView giftImage;
	TextView giftNameText;
	TextView giftDescText;
	TextView giftCountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_list_delital);
		// The game id is read from the "gift" extra, not an "id" extra; callers must use that key.
		gameId = getIntent().getIntExtra("gift", 0);
		
		JSONObject object = new JSONObject();
		// put only throws for a null name or a non-finite number, so with an int value the catch
		// is defensive and the body is always sent.
		try {
			object.put("game_id", gameId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtils.POST(handler, "http://www.portal.example/app.php/Server/game_gift_list", object.toString(), true);
			
		// The header row is looked up after the request has been sent; a listener is only needed
		// here because onClick is this activity's single click handler.
		detailLayout = (RelativeLayout) findViewById(R.id.gift_game_layout);
		detailLayout.setOnClickListener(this);
		
		// 列表界面
		listView = (ListView) findViewById(R.id.gift_list);
		listView.setOnItemClickListener(new GiftItemClickListener(this));
		
		TitleBarManager toolbar = TitleBarManager.getInstance();
		toolbar.attach(this);
		toolbar.initBar();
		toolbar.setTitle("礼包列表");
		
		// 初始化页面上的view
		initViews();
	}

	/**
	 * Each header tap opens a fresh GameDetailsActivity with the selected gift's gameId in the
	 * "id" extra.
	 */
	@Override
	public void onClick(View v) {
		if (selectedGift != null) {
			Intent intent = new Intent();
			intent.setClass(this, GameDetailsActivity.class);
			intent.putExtra("id", selectedGift.gameId);
			startActivity(intent);
		}
	}

	private void initViews() {
		// The adapter is created with this activity rather than with a list, and it is attached
		// here, after the request has already been sent.
		adapter = new GiftListAdapter(this);
		listView.setAdapter(adapter);
		
		giftImage = (ImageView) findViewById(R.id.gift_game_icon);
		giftNameText = (TextView) findViewById(R.id.gift_game_name);
		giftDescText = (TextView) findViewById(R.id.gift_game_desc);
		giftCountText = (TextView) findViewById(R.id.gift_game_count);
	}

	/**
	 * 获取礼包列表
	 */
	public void loadGiftList() {
		// Builds the same {"game_id": gameId} body as onCreate, using the gameId that was read
		// there.
		JSONObject object = new JSONObject();
		try {
			object.put("game_id", gameId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtils.POST(handler, "http://www.portal.example/app.php/Server/game_gift_list", object.toString(), true);
	}
}
