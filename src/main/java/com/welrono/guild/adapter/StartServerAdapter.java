/*
 * FenGameAdapter rows whose info line shows server name and start time.
 */
package com.welrono.guild.adapter;

import android.content.Context;

import com.welrono.bean.AppInfo;

/** 开服表的一行：游戏、服务器名与开服时间 */
public class StartServerAdapter extends FenGameAdapter {

	public StartServerAdapter(Context context) {
		super(context);
	}

	@Override
	protected String info(AppInfo info) {
		// Replaces the size-and-discount line, so start time follows server name.
		return info.serverName + "  " + info.startTime;
	}

	/** 回到页面时按任务的当前状态重画各行 */
	public void State() {
		notifyDataSetChanged();
	}
}
