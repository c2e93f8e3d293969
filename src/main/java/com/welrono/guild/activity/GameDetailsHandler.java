/*
 * Turns a game-detail reply into the task object for that game id, hands it to the activity for
 * display and then announces its state through ConfigManager. A what of 1 means a body arrived,
 * and any other value is a connection failure.
 */
package com.welrono.guild.activity;

import android.os.Handler;
import android.os.Message;

import com.welrono.Tools.Utils;
import com.welrono.bean.DownloadTask;
import com.welrono.guild.manager.ConfigManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏详情接口的返回：填进这个游戏的任务对象，显示出来，再按它的下载状态显示按钮
 */
class GameDetailsHandler extends Handler {

	private final GameDetailsActivity activity;

	GameDetailsHandler(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			Utils.showToast("网络连接失败");
			return;
		}
		try {
			JSONObject reply = new JSONObject(msg.obj.toString());
			// Any code other than 200 shows the server's msg, and a missing code key throws into
			// the data-error branch.
			if (reply.getInt("code") != 200) {
				Utils.showToast(reply.getString("msg"));
				return;
			}
			JSONObject data = reply.getJSONObject("data");
			// The task is fetched by game id rather than built fresh, so any state it already
			// carries is kept while only the fields below are overwritten.
			DownloadTask detail = ConfigManager.getInstance().getTask(data.getInt("id"));
			// appInfoId is copied from the task's own id, not from the reply.
			detail.appInfoId = detail.id;
			detail.name = data.getString("game_name");
			detail.iconUrl = data.getString("icon");
			detail.size = data.getString("game_size");
			detail.downloadCount = data.getInt("dow_num");
			detail.description = data.getString("introduction");
			detail.price = data.getString("price");
			detail.hasGift = data.getInt("has_gift");
			detail.packageName = data.getString("pack_name");
			detail.url = data.getString("down_url");
			// The screenshot list is rebuilt on every reply, so a second reply replaces the old
			// list instead of appending to it.
			detail.screenshots = new ArrayList<String>();
			// Every key is read with get*, so one missing key aborts the fill with the data-error
			// toast and leaves the fields set so far in place.
			JSONArray screenshots = data.getJSONArray("screenshot");
			for (int i = 0; i < screenshots.length(); i++) {
				detail.screenshots.add(screenshots.getString(i));
			}
			// The activity gets the task only once it is fully filled, and bindData runs before
			// the state notice.
			activity.detail = detail;
			activity.bindData();
			ConfigManager.getInstance().notifyStateChanged(detail);
		} catch (JSONException e) {
			Utils.showToast("数据异常");
		}
	}
}
