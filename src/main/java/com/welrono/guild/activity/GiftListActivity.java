/*
 * Hosts a GiftAdapter, added as a fragment in rootView, under a title bar with a back button.
 */
package com.welrono.guild.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.welrono.guild.R;
import com.welrono.guild.adapter.GiftAdapter;
import com.welrono.guild.base.BaseTitleFragmentActivity;
import com.welrono.guild.manager.TitleBarManager;

public class GiftListActivity extends BaseTitleFragmentActivity {

	private GiftAdapter giftAdapter;

	private TitleBarManager titleManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_fragment);

		giftAdapter = new GiftAdapter(this);
		addFragment(giftAdapter, R.id.rootView);

		titleManager = TitleBarManager.getInstance();
		titleManager.init(this);
		titleManager.showBackButton();
		titleManager.setTitle("详情");
	}
	/**
	 * The first back press finishes the activity. The event still goes on to super, and repeated
	 * key events only go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0) {
					finish();
				}
		}
		return super.onKeyDown(keyCode, event);
	}
}
