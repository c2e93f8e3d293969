/*
 * Reads straight from activity.games, so the grid shows whatever that list holds the next time
 * notifyDataSetChanged is called; PageHandler appends to it. Rows reuse the download-task item
 * layout, with the game's size shown in the state field.
 */
package com.welrono.guild.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;
import com.welrono.model.GameInfo;

/**
 * 全部游戏的网格：图标、名称与大小
 */
class GridAdapter extends BaseAdapter {

	private final SearchActivity activity;

	GridAdapter(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Zero rows until the first page arrives, since games is created only then.
		return activity.games == null ? 0 : activity.games.size();
	}

	@Override
	public GameInfo getItem(int position) {
		return activity.games.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the game id, which GridItemClickListener passes on to the details page.
		return getItem(position).id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled rows are reused, and all three fields are rewritten on every call, so no values
		// carry over from another game.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_download_task, parent, false);
		}
		GameInfo game = getItem(position);
		Utils.loadImage((ImageView) view.findViewById(R.id.task_icon), game.icon);
		((TextView) view.findViewById(R.id.task_name)).setText(game.name);
		((TextView) view.findViewById(R.id.task_state)).setText(game.size);
		return view;
	}
}
