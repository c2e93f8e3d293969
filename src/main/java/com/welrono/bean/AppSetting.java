/*
 * Single-row settings record whose switches use 2 for on and 1 for off, so a zero from a new
 * object means neither.
 */
package com.welrono.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 应用设置，库里只有 id 为 1 的一行；开关的取值 2 为开，1 为关
 */
@Table(name = "app_setting")
public class AppSetting {

	/**
	 * Not generated; callers must set it to 1 to reach the one settings row.
	 */
	@Column(name = "id", isId = true, autoGen = false)
	public int id;
	/** 推送通知 */
	@Column(name = "pushState")
	public int pushState;
	/** 自动更新 */
	@Column(name = "autoUpdate")
	public int autoUpdate;
	/** root 安装 */
	@Column(name = "rootInstall")
	public int rootInstall;
	/** 下载完成后安装 */
	@Column(name = "installTip")
	public int installTip;
	/** 同时下载的个数，0 为未设置 */
	@Column(name = "threadCount")
	public int threadCount;
	/** 网络状态提示 */
	@Column(name = "netState")
	public int netState;
}
