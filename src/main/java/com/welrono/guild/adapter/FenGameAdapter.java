/*
 * Shows game rows (icon, title, an info line, download state) from a list of AppInfo. setList and
 * setReply replace the list and redraw. Each row looks up the game's task in ConfigManager at draw
 * time, so the state text is always current. Between start and delete the adapter listens for task
 * changes and redraws on each one. Subclasses change only the info line.
 */
package com.welrono.guild.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrono.Tools.Utils;
import com.welrono.bean.AppInfo;
import com.welrono.bean.DownloadTask;
import com.welrono.guild.R;
import com.welrono.guild.manager.ConfigManager;
import com.welrono.guild.manager.DownloadListener;

import http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表（分类、折扣、搜索）：图标、名称、大小与折扣、下载状态；
 * start 之后跟随下载任务的状态，delete 后不再跟随
 */
public class FenGameAdapter extends BaseAdapter implements DownloadListener {

	private final Context context;
	private List<AppInfo> list = new ArrayList<AppInfo>();

	public FenGameAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<AppInfo> list) {
		// Keeps the caller's list itself, not a copy, so later changes to it show on the next
		// redraw. getList returns the same object.
		this.list = list;
		notifyDataSetChanged();
	}

	public List<AppInfo> getList() {
		return list;
	}

	/** 一页游戏的回复（HttpCom 的 msg）：有游戏时显示它们并返回 true */
	public boolean setReply(Message msg) {
		// Only a message whose what is 1 is parsed. Any other reply, or a parse that gives null,
		// leaves the current list and returns false.
		ArrayList<AppInfo> appInfos = msg.what == 1 ? HttpUtils.DNSGameList(msg.obj.toString()) : null;
		if (appInfos != null) {
			setList(appInfos);
		}
		return appInfos != null;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AppInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_four_game, parent, false);
		}
		AppInfo info = getItem(position);
		// getTask creates an in-memory task for a game that has none, so it never returns null and
		// every shown game gets an entry in the manager.
		DownloadTask task = ConfigManager.getInstance().getTask(info.id);
		// State 0 shows an empty state line rather than stateText's size text, since the info line
		// already holds the size.
		Utils.loadImage((ImageView) view.findViewById(R.id.game_icon), info.icon);
		((TextView) view.findViewById(R.id.game_title)).setText(info.name);
		((TextView) view.findViewById(R.id.game_info)).setText(info(info));
		((TextView) view.findViewById(R.id.game_state)).setText(task.state == 0 ? "" : DownloadTaskAdapter.stateText(task));
		return view;
	}

	/** 名称下的一行 */
	protected String info(AppInfo info) {
		// For example, size "120M" with discount "5" gives "120M  5折", and an empty discount gives
		// just "120M".
		return info.discount.isEmpty() ? info.size : info.size + "  " + info.discount + "折";
	}

	public void start() {
		// Listeners are appended to a list, so each start should be matched by one delete.
		ConfigManager.getInstance().addListener(this);
	}

	public void delete() {
		ConfigManager.getInstance().removeListener(this);
	}

	@Override
	public void onDownloadStateChanged(ConfigManager manager, DownloadTask task) {
		// Only redraws; getView reads each game's state afresh.
		notifyDataSetChanged();
	}
}
