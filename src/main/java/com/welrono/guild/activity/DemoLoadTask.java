/*
 * Meant to run off the main thread: it calls getGiftData and posts the result with the given what
 * to the page's handler, which applies it.
 */
package com.welrono.guild.activity;

/**
 * 后台线程里取示例数据，交给页面的 handler（what：0 首次或刷新，1 加载更多）
 */
class DemoLoadTask implements Runnable {

	private final GiftListDemoActivity activity;
	private final int what;

	DemoLoadTask(GiftListDemoActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		activity.handler.obtainMessage(what, activity.getGiftData()).sendToTarget();
	}
}
