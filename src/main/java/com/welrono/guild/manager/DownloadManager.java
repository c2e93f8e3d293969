/*
 * A started service that registers itself with ConfigManager while it is alive and stops itself
 * once no task is waiting or downloading. A second listener, numListener, is registered only while
 * DownloadnumObservers exist; on every state change it passes the running count to each observer.
 * Static helpers list the running tasks as AppInfo and pause a task by its id.
 */
package com.welrono.guild.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welrono.bean.AppInfo;
import com.welrono.bean.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 下载服务：DownLoadServers 开始下载时启动它，没有等待或下载中的任务时它自己停止；
 * 有它在，应用退到后台时下载仍能继续。getInstance() 给出正在下载的个数、它的观察者与暂停
 */
public class DownloadManager extends Service implements DownloadListener {

	private static DownloadManager instance;
	private final List<DownloadnumObserver> numObservers = new ArrayList<DownloadnumObserver>();
	/**
	 * Registered with ConfigManager only while numObservers is non-empty; see addnumObserver and
	 * deletenumObserver.
	 */
	private final DownloadListener numListener = new DownloadListener() {
		@Override
		public void onDownloadStateChanged(ConfigManager manager, DownloadTask task) {
			// Iterates over a copy so an observer can remove itself during the callback without a
			// ConcurrentModificationException.
			for (DownloadnumObserver observer : new ArrayList<DownloadnumObserver>(numObservers)) {
				observer.onDownloadnumChanged(getNum());
			}
		}
	};

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ConfigManager.getInstance().addListener(this);
	}

	@Override
	public void onDestroy() {
		ConfigManager.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDownloadStateChanged(ConfigManager manager, DownloadTask task) {
		// Every change, progress updates included, rechecks the running list. Once the list is
		// empty the service stops; DownLoadServers.resume starts it again for the next download.
		if (ConfigManager.getRunningTasks().isEmpty()) {
			stopSelf();
		}
	}

	/** 正在下载（等待或下载中）的个数 */
	public int getNum() {
		return ConfigManager.getRunningTasks().size();
	}

	/** 正在下载的游戏 */
	public static List<AppInfo> getDownloadingAppList() {
		List<AppInfo> list = new ArrayList<AppInfo>();
		for (DownloadTask task : ConfigManager.getRunningTasks()) {
			// Only id and name are filled in; the other AppInfo fields keep their defaults.
			AppInfo info = new AppInfo();
			info.id = task.id;
			info.name = task.name;
			list.add(info);
		}
		return list;
	}

	public void pause(AppInfo info) {
		DownLoadServers.getInstance(x.app()).pause(ConfigManager.getInstance().getTask(info.id));
	}

	public void addnumObserver(DownloadnumObserver observer) {
		// Removing before adding keeps repeated calls from registering numListener more than once.
		ConfigManager.getInstance().removeListener(numListener);
		ConfigManager.getInstance().addListener(numListener);
		numObservers.add(observer);
	}

	public void deletenumObserver(DownloadnumObserver observer) {
		numObservers.remove(observer);
		// When the last observer leaves, the listener is unregistered, so counts are not computed
		// with nobody listening.
		if (numObservers.isEmpty()) {
			ConfigManager.getInstance().removeListener(numListener);
		}
	}
}
