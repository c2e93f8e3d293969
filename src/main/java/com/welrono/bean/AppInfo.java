/*
 * Only id and name are stored; the other public fields come from list replies for display.
 */
package com.welrono.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 游戏的基本信息
 */
@Table(name = "app_info")
public class AppInfo {

	/**
	 * Not generated: the game's server id is the key, so saving the same game again updates its
	 * row.
	 */
	@Column(name = "id", isId = true, autoGen = false)
	public int id;
	@Column(name = "name")
	public String name;

	// 以下只来自列表接口，不存库
	public String icon;
	public String size;
	/** 折扣（如 5.5 折），没有折扣为空 */
	public String discount;
	/** 开服表：服务器名与开服时间 */
	public String serverName;
	public String startTime;
	/** 首页榜单：评分、下载次数、包名、返利、特色与能否下载 */
	public float rating;
	public int DownNum;
	public String packname;
	public String fanli;
	public String features;
	public int canDownload;
}
