/*
 * Process-wide singleton holding one DownloadTask per game id. Tasks are loaded from the database
 * when the manager is first built, and created in memory on demand by getTask. changeState saves a
 * task and notifyStateChanged tells every registered listener on the main thread. The select-based
 * getters return fresh lists filtered by state, and setThreadCount resizes the download pool.
 */
package com.welrono.guild.manager;

import android.os.Handler;
import android.os.Looper;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.bean.AppSetting;
import com.welrono.bean.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 下载任务的管理：每个游戏一个任务对象（启动时从库里读出），把任务的状态与进度通知给监听者，
 * 并管理同时下载的个数
 */
public class ConfigManager {

	private static ConfigManager instance;
	/**
	 * Keyed by game id with insertion order kept, so select lists tasks in load or creation order.
	 * Adapters draw these same objects, so a change shows wherever the task appears.
	 */
	private final Map<Integer, DownloadTask> tasks = new LinkedHashMap<Integer, DownloadTask>();
	private final List<DownloadListener> listeners = new ArrayList<DownloadListener>();
	/**
	 * Bound to the main looper so listeners, which redraw views, run on the UI thread whatever
	 * thread reports the change.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	private ConfigManager() {
		DbManager db = DatabaseHelper.getDbManager();
		try {
			List<DownloadTask> saved = db.findAll(DownloadTask.class);
			if (saved != null) {
				for (DownloadTask task : saved) {
					tasks.put(task.id, task);
				}
			}
			// Settings row 1 holds the saved thread count. A missing row or a count of 0 leaves
			// the pool as it is.
			AppSetting setting = db.findById(AppSetting.class, 1);
			if (setting != null && setting.threadCount > 0) {
				setThreadCount(setting.threadCount);
			}
		} catch (DbException e) {
			// A database error keeps whatever tasks were read before it, and the manager still
			// starts.
			e.printStackTrace();
		}
	}

	/** 这个游戏的任务对象，没有则新建一个 */
	public synchronized DownloadTask getTask(int id) {
		DownloadTask task = tasks.get(id);
		if (task == null) {
			task = new DownloadTask();
			task.id = id;
			// New tasks exist only in memory until changeState saves them.
			tasks.put(id, task);
		}
		return task;
	}

	public void addListener(DownloadListener listener) {
		listeners.add(listener);
	}

	public void removeListener(DownloadListener listener) {
		listeners.remove(listener);
	}

	/** 任务的状态或进度变了：在主线程通知所有监听者 */
	public void notifyStateChanged(final DownloadTask task) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Iterates a copy so a listener may remove itself, for example through release,
				// inside its callback.
				for (DownloadListener listener : new ArrayList<DownloadListener>(listeners)) {
					listener.onDownloadStateChanged(ConfigManager.this, task);
				}
			}
		});
	}

	/** 改变任务的状态：存库并通知 */
	public void changeState(DownloadTask task, int state) {
		task.state = state;
		try {
			DatabaseHelper.getDbManager().saveOrUpdate(task);
		} catch (DbException e) {
			e.printStackTrace();
		}
		notifyStateChanged(task);
	}

	/** 同时下载的个数（1-3） */
	public void setThreadCount(int count) {
		// The order keeps core at or below max at every step: from max 1 to 3, max rises first,
		// then core; from 3 to 1, core drops first, then max.
		if (count > DownLoadServers.pool.getMaximumPoolSize()) {
			DownLoadServers.pool.setMaximumPoolSize(count);
			DownLoadServers.pool.setCorePoolSize(count);
		} else {
			DownLoadServers.pool.setCorePoolSize(count);
			DownLoadServers.pool.setMaximumPoolSize(count);
		}
	}

	private synchronized List<DownloadTask> select(int... states) {
		List<DownloadTask> list = new ArrayList<DownloadTask>();
		for (DownloadTask task : tasks.values()) {
			for (int state : states) {
				// The shown callers pass distinct states, so each task is added at most once.
				if (task.state == state) {
					list.add(task);
				}
			}
		}
		return list;
	}

	/** 已下载完的：待安装与已安装 */
	public static List<DownloadTask> getCompletedTasks() {
		return getInstance().select(3, 5);
	}

	/** 未下载完的：等待、下载中、失败、暂停 */
	public static List<DownloadTask> getPendingTasks() {
		return getInstance().select(1, 2, 4, 6);
	}

	/** 正在下载的：等待与下载中 */
	public static List<DownloadTask> getRunningTasks() {
		return getInstance().select(1, 2);
	}

	/** 我的游戏：下载过或已安装的游戏 */
	public static List<DownloadTask> getGameList() {
		return getCompletedTasks();
	}

	/** 删除所有已下载的记录与文件，任务回到未下载 */
	public void deleteCompletedTasks() {
		// The loop runs over a list built by select, so moving tasks to state 0 during it doesn't
		// disturb it.
		for (DownloadTask task : getCompletedTasks()) {
			if (task.path != null) {
				new File(task.path).delete();
			}
			// Progress is zeroed before changeState, so the saved row and the notification both
			// show an empty download.
			task.currentSize = 0;
			changeState(task, 0);
		}
	}
}
