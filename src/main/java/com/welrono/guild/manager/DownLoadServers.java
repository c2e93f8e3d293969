/*
 * Downloads one task's package file at a time on a background thread and reports its states
 * through ConfigManager. resume sets the target path, marks the task 1, starts the DownloadManager
 * service and queues the work. When the worker runs, it transfers only if the task is still 1, and
 * transfer moves it to 2 while bytes arrive. pause sets 6, which the read loop notices after the
 * current block; transfer then returns 0, so no final state is written over it. install opens the
 * finished file through a FileProvider URI, and open launches the installed package.
 */
package com.welrono.guild.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.welrono.Tools.Utils;
import com.welrono.bean.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载引擎：在线程池里下载游戏的安装包（同时下载的个数见 ConfigManager.setThreadCount），
 * 状态与进度通过 ConfigManager 通知；暂停后从已下载的位置续传；安装交给系统的安装程序
 */
public class DownLoadServers {

	private static final DownLoadServers instance = new DownLoadServers();
	/**
	 * One core thread with an unbounded queue, so queued tasks run strictly one after another in
	 * submission order and stay in state 1 until their turn.
	 */
	static final ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	/**
	 * The context argument is not used; the single instance is created when the class loads.
	 */
	public static DownLoadServers getInstance(Context context) {
		return instance;
	}

	/** 从头下载（新任务或失败后重试） */
	public void download(DownloadTask task, Context context) {
		// With zero, transfer sends no Range header and opens the file in overwrite mode, so the
		// download restarts from the first byte.
		task.currentSize = 0;
		resume(task, context);
	}

	/** 排队下载，从 currentSize 处接着下 */
	public void resume(final DownloadTask task, Context context) {
		// The application context keeps the queued Runnable from holding an activity. The path
		// depends only on task.id, so every resume of the same task writes to the same file, which
		// appending relies on.
		final Context app = context.getApplicationContext();
		task.path = new File(app.getExternalFilesDir("download"), task.id + ".apk").getPath();
		// State 1 is set before queuing so the worker's check sees it. If pause changes the state
		// while the task waits in the queue, the worker skips the transfer entirely.
		ConfigManager.getInstance().changeState(task, 1);
		app.startService(new Intent(app, DownloadManager.class));
		pool.execute(new Runnable() {
			@Override
			public void run() {
				// 一个任务同时只有一个线程在下：暂停后马上继续时，等上一次的读完当前一块停下
				synchronized (task) {
					// A result of 0 (skipped or paused) writes nothing, leaving whatever state
					// pause set.
					int state = task.state == 1 ? transfer(task) : 0;
					if (state != 0) {
						ConfigManager.getInstance().changeState(task, state);
					}
				}
			}
		});
	}

	/** 下载到文件：下完为 3，失败为 4，被暂停为 0 */
	private int transfer(DownloadTask task) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(task.url).openConnection();
			if (task.currentSize > 0) {
				// Asks only for the missing tail: with currentSize 1000 the header is
				// "bytes=1000-".
				conn.setRequestProperty("Range", "bytes=" + task.currentSize + "-");
			}
			int code = conn.getResponseCode();
			if (code != 200 && code != 206) {
				return 4;
			}
			// A 200 means the server ignored the Range and is sending the whole file, so counting
			// restarts at 0 and the file is opened without append below.
			if (code == 200) {
				task.currentSize = 0;
			}
			// Already-saved bytes plus what this response will send: 1000 on disk and a content
			// length of 4000 give a totalSize of 5000.
			task.totalSize = task.currentSize + conn.getContentLength();
			// Checked again after the network round trip, because pause may have arrived while the
			// request was waiting for its response.
			if (task.state != 1) {
				return 0;
			}
			ConfigManager.getInstance().changeState(task, 2);
			InputStream in = conn.getInputStream();
			// Append only when continuing, so bytes saved by an earlier run stay in front of the
			// new ones.
			OutputStream out = new FileOutputStream(task.path, task.currentSize > 0);
			try {
				byte[] buffer = new byte[8192];
				int n, percent = 0;
				// The state is read before each read call, so a pause stops the loop after at most
				// one more 8192-byte block.
				while (task.state == 2 && (n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					task.currentSize += n;
					// 进度每变一个百分点才通知一次
					if ((int) (task.currentSize * 100f / task.totalSize) != percent) {
						percent = (int) (task.currentSize * 100f / task.totalSize);
						ConfigManager.getInstance().notifyStateChanged(task);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			// The loop was ended by a state change rather than end of stream, so this counts as
			// paused, not failed.
			if (task.state != 2) {
				return 0;
			}
			// Reaching the expected length counts as done (3); a stream that ended short counts as
			// failed (4).
			return task.currentSize == task.totalSize ? 3 : 4;
		} catch (IOException e) {
			e.printStackTrace();
			return 4;
		}
	}

	/** 暂停：下载线程读完当前一块后停下 */
	public void pause(DownloadTask task) {
		// Only changes the state. The worker notices it in the read loop, at the check before
		// streaming, or before starting if the task is still queued.
		ConfigManager.getInstance().changeState(task, 6);
	}

	/** 把下载好的安装包交给系统安装 */
	public void install(DownloadTask task, Context context) {
		// The authority is the package name plus ".fileprovider", so it must match a FileProvider
		// declared with that authority.
		Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
				new File(task.path));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK allows starting from a non-activity context. The read grant lets the installer
		// open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	/** 打开已安装的游戏 */
	public void open(DownloadTask task, Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(task.packageName);
		// Null when the package is not installed or has no launchable activity.
		if (intent == null) {
			Utils.showToast("游戏未安装");
			return;
		}
		context.startActivity(intent);
	}
}
