package com.welrono.guild.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welrono.bean.DownloadTask;

/**
 * 下载服务：DownLoadServers 开始下载时启动它，没有等待或下载中的任务时它自己停止；
 * 有它在，应用退到后台时下载仍能继续
 */
public class DownloadManager extends Service implements DownloadListener {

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
		for (DownloadTask pending : ConfigManager.getPendingTasks()) {
			if (pending.state == 1 || pending.state == 2) {
				return;
			}
		}
		stopSelf();
	}
}
