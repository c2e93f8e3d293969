package com.welrono.guild.activity;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.welrono.Tools.Utils;
import com.welrono.model.AboutInfo;

import org.json.JSONObject;

/**
 * 关于我们：about_us 返回的平台信息填进页面
 */
public class AboutHandler extends Handler {

	private final AbouttAsActivity activity;

	public AboutHandler(AbouttAsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		if (reply == null) {
			return;
		}
		AboutInfo info = new Gson().fromJson(reply.optString("data"), AboutInfo.class);
		activity.aboutInfo = info;
		activity.mTitle.setText(info.title);
		activity.mVersion.setText("版本 " + info.version);
		activity.mNotice.setText(info.notice);
		// Joins QQ, QQ group and WeChat account into one three-line text with "\n".
		activity.mInfo.setText("QQ：" + info.qq + "\nQQ群：" + info.qqGroup + "\n微信公众号：" + info.weixin);
		activity.mWebsite.setText(info.websiteUrl);
		activity.copyright.setText(info.copyright);
	}
}
