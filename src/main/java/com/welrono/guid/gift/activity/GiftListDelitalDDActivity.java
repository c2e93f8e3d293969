/*
 * Shows the details of one gift. The gift id is read from the intent extra "id", defaulting to 0,
 * and is handed to a DetailLoader that runs on a new thread. A DetailHandler is bound to this
 * activity alongside it. The title bar is set up, and the icon, name, type, size, time and
 * description views are looked up only after the loader thread has been started.
 */
package com.welrono.guid.gift.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

public class GiftListDelitalDDActivity extends Activity {
	/**
	 * Created with the activity object, so it exists before onCreate starts the loader.
	 */
	Handler handler = new com.welrono.guid.gift.activity.DetailHandler(this);
	
	private int giftId;
	
	ImageView iconImage;
	TextView nameText;
	TextView typeText;
	TextView sizeText;
	TextView timeText;
	TextView descText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_list_delital_dd);
		
		giftId = getIntent().getIntExtra("id", 0);
		
		// The load starts before initViews, so the view fields are still unassigned when the
		// thread begins.
		loadDetail(giftId);
		
		TitleBarManager toolbar = TitleBarManager.getInstance();
		toolbar.attach(this);
		toolbar.initBar();
		toolbar.setTitle("礼包详情");
		
		initViews();
	}
	
	private void initViews() {
		iconImage = (ImageView) findViewById(R.id.about_icon);
		nameText = (TextView) findViewById(R.id.about_info);
		typeText = (TextView) findViewById(R.id.gift_type);
		sizeText = (TextView) findViewById(R.id.gift_size);
		timeText = (TextView) findViewById(R.id.gift_time);
		descText = (TextView) findViewById(R.id.gift_desc);
	}

	/**
	 * 在新线程中载入详情
	 */
	public void loadDetail(int id) {
		// Each call starts another thread; calling it twice runs two loaders for the id.
		new Thread(new DetailLoader(this, id)).start();
	}
}
