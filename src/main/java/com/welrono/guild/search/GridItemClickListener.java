/*
 * Opens the game details page for the clicked row, taking the game id from the adapter's item id.
 * It works only with adapters whose getItemId returns the game id, as GridAdapter does.
 */
package com.welrono.guild.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrono.guild.activity.GameDetailsActivity;

/**
 * 点列表里的游戏：打开它的详情（列表的 item id 就是游戏 id）
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {

	private final Activity activity;

	public GridItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id is put as an int extra, so the details page has to read it with getIntExtra.
		activity.startActivity(new Intent(activity, GameDetailsActivity.class).putExtra("id", (int) id));
	}
}
