/*
 * Fetches one gift's detail with a blocking POST on whichever thread runs it, then posts the raw
 * reply text to the activity's handler. The message starts as a failure (what 2) and becomes 1
 * only after the POST returns.
 */
package com.welrono.guid.gift.activity;

import android.os.Message;

import http.HttpCom;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 在后台线程里取礼包详情，结果交给页面的 handler（what=1 返回文本，what=2 失败）
 */
class DetailLoader implements Runnable {

	private final GiftListDelitalDDActivity activity;
	private final int id;

	DetailLoader(GiftListDelitalDDActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void run() {
		RequestParams params = new RequestParams(HttpCom.GiftDetURL);
		params.addBodyParameter("gift_id", String.valueOf(id));
		Message msg = activity.handler.obtainMessage(2);
		try {
			// postSync blocks until the reply arrives, so this must run off the main thread. Any
			// throwable skips the next line, which leaves what at 2 and obj unset.
			msg.obj = x.http().postSync(params, String.class);
			msg.what = 1;
		} catch (Throwable e) {
			// what 仍为 2：网络失败
		}
		msg.sendToTarget();
	}
}
