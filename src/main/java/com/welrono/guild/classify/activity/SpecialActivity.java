/*
 * Topic screen that places a SpecialFragment, built with this activity, into fragment_container
 * and sets up the title bar with download and back buttons. The download count is refreshed again
 * on every resume.
 */
package com.welrono.guild.classify.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.welrono.guild.R;
import com.welrono.guild.base.BaseTitleFragmentActivity;
import com.welrono.guild.classify.fragment.SpecialFragment;
import com.welrono.guild.manager.TitleBarManager;

public class SpecialActivity extends BaseTitleFragmentActivity {

	private TitleBarManager manager;
	private SpecialFragment contentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_special);
		contentFragment = new SpecialFragment(this);
		this.addFragment(contentFragment, R.id.fragment_container);

		manager = TitleBarManager.getInstance();
		manager.init(this);
		manager.refreshDownloadCount();
		manager.showDownloadButton();
		manager.showBackButton();
		manager.setTitle("游戏专题");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press finishes the screen; repeated events from a held
		// key fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 需要在这里处理返回键事件的逻辑
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		TitleBarManager.getInstance().init(this).refreshDownloadCount();
	}
}
