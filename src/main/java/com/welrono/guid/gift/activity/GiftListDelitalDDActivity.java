package com.welrono.guid.gift.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrono.guild.manager.TitleBarManager;

public class GiftListDelitalDDActivity extends Activity {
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
		setContentView(2130903176);
		
		giftId = getIntent().getIntExtra("id", 0);
		
		loadDetail(giftId);
		
		TitleBarManager toolbar = TitleBarManager.getInstance();
		toolbar.attach(this);
		toolbar.initBar();
		toolbar.setTitle("礼包详情");
		
		initViews();
	}
	
	private void initViews() {
		iconImage = (ImageView) findViewById(2131165380);
		nameText = (TextView) findViewById(2131165382);
		typeText = (TextView) findViewById(2131165979);
		sizeText = (TextView) findViewById(2131166007);
		timeText = (TextView) findViewById(2131166009);
		descText = (TextView) findViewById(2131166008);
	}

	/**
	 * 在新线程中载入详情
	 */
	public void loadDetail(int id) {
		new Thread(new DetailLoader(this, id)).start();
	}
}
