/*
 * If the activity is already finishing, the reply is dropped. Otherwise a non-null result from
 * Utils.okReply has its msg passed to Utils.TS and the page is finished, while a null result does
 * nothing.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.welrono.Tools.Utils;

import org.json.JSONObject;

/**
 * 反馈提交的返回：成功时提示并关闭反馈页；一键反馈页提交后已自行关闭，不再提示
 */
public class FeedbackHandler extends Handler {

	private final Activity activity;

	public FeedbackHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		JSONObject reply = Utils.okReply(msg);
		if (reply != null) {
			Utils.TS(reply.optString("msg"));
			activity.finish();
		}
	}
}
