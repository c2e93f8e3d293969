/*
 * Initializes xUtils once for the process, before any activity runs, so later x.http() calls such
 * as DetailLoader's can work.
 */
package com.welrono.guild;

import android.app.Application;

import org.xutils.x;

/**
 * 应用入口：初始化 xUtils（网络、数据库、x.app()）
 */
public class GuildApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		x.Ext.init(this);
	}
}
