/*
 * One callback receives both the ConfigManager that raised the change and the task that changed.
 */
package com.welrono.guild.manager;

import com.welrono.bean.DownloadTask;

/**
 * 下载任务的状态或进度变化（在主线程收到）
 */
public interface DownloadListener {
	void onDownloadStateChanged(ConfigManager manager, DownloadTask task);
}
