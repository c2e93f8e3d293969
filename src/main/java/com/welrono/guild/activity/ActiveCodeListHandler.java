/*
 * Replaces activity.codes as a whole with the parsed data array, then refreshes the list view. A
 * later add reply appends to this new list; a rejected reply keeps the old one.
 */
package com.welrono.guild.activity;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrono.Tools.Utils;
import com.welrono.model.ActiveCode;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 激活码列表的返回：换掉页面的 codes 并刷新列表
 */
public class ActiveCodeListHandler extends Handler {

	private final ActiveCodeActivity activity;

	public ActiveCodeListHandler(ActiveCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		if (reply != null) {
			activity.codes = new Gson().fromJson(reply.optString("data"), new TypeToken<ArrayList<ActiveCode>>() {
			}.getType());
			activity.refreshList();
		}
	}
}
