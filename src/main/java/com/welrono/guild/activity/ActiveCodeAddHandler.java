/*
 * Adds one ActiveCode, parsed from the reply's data, to activity.codes, creating the list first
 * when none exists, then refreshes the list view. A rejected reply changes nothing.
 */
package com.welrono.guild.activity;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.welrono.Tools.Utils;
import com.welrono.model.ActiveCode;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 新激活码的返回：加到页面的 codes 并刷新列表
 */
public class ActiveCodeAddHandler extends Handler {

	private final ActiveCodeActivity activity;

	public ActiveCodeAddHandler(ActiveCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		if (reply != null) {
			// The add reply can arrive while codes is still null, for example before any list
			// reply, so the list is created here.
			if (activity.codes == null) {
				activity.codes = new ArrayList<ActiveCode>();
			}
			activity.codes.add(new Gson().fromJson(reply.optString("data"), ActiveCode.class));
			activity.refreshList();
		}
	}
}
