/*
 * Lists the games from ConfigManager.getGameList through a GameAdapter and forwards the activity's
 * pause and resume to that adapter. When the list is null or empty, the empty mask shows a
 * no-games message with its secondary text hidden. The adapter is attached either way.
 */
package com.welrono.user_center;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrono.guild.R;
import com.welrono.guild.manager.ConfigManager;
import com.welrono.guild.manager.TitleBarManager;

import java.util.List;

/**
 * 我的游戏
 */
public class MyGame extends Activity {

	private ListView gameList;
	private View emptyView;
	private TextView hiddenText;
	private TextView emptyText;
	List games;
	private GameAdapter adapter;

	private void initViews() {
		gameList = (ListView) findViewById(R.id.game_list);
		emptyView = findViewById(R.id.empty_mask);
		// Both texts are looked up inside the empty mask rather than the whole layout.
		hiddenText = (TextView) emptyView.findViewById(R.id.hidden_text);
		emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
		hiddenText.setVisibility(View.GONE);

		games = ConfigManager.getGameList();
		if (games == null || games.size() == 0) {
			emptyText.setText("未搜索到游戏");
			emptyView.setVisibility(View.VISIBLE);
		}

		adapter = new GameAdapter(this);
		gameList.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_game);

		TitleBarManager m = TitleBarManager.getInstance();
		m.attach(this);
		m.init();
		m.setTitle("我的游戏");

		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// adapter is assigned in onCreate, so it is normally set by the time pause or resume
		// arrives; the null check only guards against its absence.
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
