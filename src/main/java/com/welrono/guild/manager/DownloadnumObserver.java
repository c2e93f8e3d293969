/*
 * Receives the number of waiting or downloading tasks, the same value DownloadManager.getNum
 * returns.
 */
package com.welrono.guild.manager;

/**
 * 正在下载的个数变了（在主线程收到）
 */
public interface DownloadnumObserver {
	void onDownloadnumChanged(int num);
}
