/*
 * Fills the settings page from the about reply: stores the AboutInfo as messageConfig and shows
 * the server version. When Utils.verison_update returns 1, it sets updateState to 1 and shows the
 * new-version prompt. Any other result only changes the text and leaves updateState as it was.
 */
package com.welrono.guid.set;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.welrono.Tools.Utils;
import com.welrono.model.AboutInfo;

import org.json.JSONObject;

/**
 * 设置页的 about_us 返回：显示服务端的版本号；它比本应用的新时，点“检查更新”下载新版
 */
public class SettingsHandler extends Handler {

	private final SetActivity activity;

	public SettingsHandler(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		if (reply == null) {
			return;
		}
		AboutInfo info = new Gson().fromJson(reply.optString("data"), AboutInfo.class);
		activity.messageConfig = info;
		activity.versionText.setText(info.version);
		if (Utils.verison_update(info.version, info.downloadUrl) == 1) {
			activity.updateState = 1;
			activity.updateText.setText("发现新版本，点击更新");
		} else {
			activity.updateText.setText("已是最新版本");
		}
	}
}
