/*
 * Shows a list of game tasks (icon, name, state text) taken afresh from a supplier on every call,
 * and opens the game's details page when a row is tapped. Between init and release it is
 * registered with ConfigManager, which calls onDownloadStateChanged on the main thread, and every
 * such change redraws the whole list. pause and resume wrap release and init for page lifecycles.
 * stateText is shared with FenGameAdapter.
 */
package com.welrono.guild.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrono.Tools.Utils;
import com.welrono.bean.DownloadTask;
import com.welrono.guild.R;
import com.welrono.guild.activity.GameDetailsActivity;
import com.welrono.guild.manager.ConfigManager;
import com.welrono.guild.manager.DownloadListener;

import java.util.List;
import java.util.function.Supplier;

/**
 * 游戏任务的列表（下载管理、我的游戏、我的收藏）：图标、名称与状态，点一行打开游戏详情；
 * init 之后跟随任务的状态与进度，release 后不再跟随
 */
public class DownloadTaskAdapter extends BaseAdapter implements DownloadListener, View.OnClickListener {

	private final Activity activity;
	/** 要显示的任务，每次取当前的（可为 null） */
	private final Supplier<List<DownloadTask>> tasks;

	protected DownloadTaskAdapter(Activity activity, Supplier<List<DownloadTask>> tasks) {
		this.activity = activity;
		this.tasks = tasks;
	}

	/**
	 * Calls the supplier on every use, so the adapter follows whatever list the owner holds at
	 * that moment, even after the owner replaces it.
	 */
	private List<DownloadTask> getTasks() {
		return tasks.get();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return getTasks() == null ? 0 : getTasks().size();
	}

	@Override
	public DownloadTask getItem(int position) {
		return getTasks().get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).id;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_download_task, parent, false);
			// The listener is attached only when a row is inflated and recycled rows keep it. The
			// tag set below tells it which game the row now shows.
			view.setOnClickListener(this);
		}
		DownloadTask task = getItem(position);
		view.setTag(task.id);
		Utils.loadImage((ImageView) view.findViewById(R.id.task_icon), task.iconUrl);
		((TextView) view.findViewById(R.id.task_name)).setText(task.name);
		((TextView) view.findViewById(R.id.task_state)).setText(stateText(task));
		return view;
	}

	static String stateText(DownloadTask task) {
		switch (task.state) {
			case 1: return "等待";
			// Rounds to the nearest percent: currentSize 2 of totalSize 3 gives 66.67 + 0.5 =
			// 67.17, which truncates to 67%. The float cast keeps the division from being integer
			// division.
			case 2: return (int) ((float) task.currentSize * 100 / task.totalSize + 0.5f) + "%";
			case 3: return "待安装";
			case 4: return "下载失败";
			case 5: return "已安装";
			case 6: return "暂停";
			// State 0, or any unlisted state, shows the game's size text.
			default: return task.size;
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the task id stored in getView, passed to the details page as the "id" extra.
		activity.startActivity(new Intent(activity, GameDetailsActivity.class).putExtra("id", (Integer) v.getTag()));
	}

	public void init() {
		// addListener appends to a list, so each init or resume should be matched by one release
		// or pause.
		ConfigManager.getInstance().addListener(this);
	}

	public void release() {
		ConfigManager.getInstance().removeListener(this);
	}

	/** 页面暂停时不再跟随 */
	public void pause() {
		release();
	}

	/** 页面回到前台：跟随并按当前的状态刷新 */
	public void resume() {
		init();
		// Redraws at once so that changes made while not listening show up.
		notifyDataSetChanged();
	}

	@Override
	public void onDownloadStateChanged(ConfigManager manager, DownloadTask task) {
		// Any task's change redraws every row. The task passed in is not checked against this
		// list.
		notifyDataSetChanged();
	}
}
