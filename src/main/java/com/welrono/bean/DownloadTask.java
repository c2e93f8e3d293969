/*
 * Stores one game's download and install progress, keyed by the game id. The detail-only fields
 * are filled from the detail reply for display. Utils.updateInstallState moves state between 3 and
 * 5 by checking whether packageName is installed. The update download uses an unsaved task only to
 * carry its file path.
 */
package com.welrono.bean;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 一个游戏的下载任务（以游戏 id 为主键）：详情页的数据、下载进度、安装与收藏状态
 */
@Table(name = "download_task")
public class DownloadTask {

	@Column(name = "id", isId = true, autoGen = false)
	public int id;
	@Column(name = "name")
	public String name;
	@Column(name = "iconUrl")
	public String iconUrl;
	@Column(name = "size")
	public String size;
	@Column(name = "packageName")
	public String packageName;
	/** 游戏安装包的下载地址 */
	@Column(name = "url")
	public String url;
	/** 下载到的文件 */
	@Column(name = "path")
	public String path;
	/** 0 未下载，1 等待，2 下载中，3 待安装，4 失败，5 已安装，6 暂停 */
	@Column(name = "state")
	public int state;
	/** 1 下载完成后可自动安装，2 已自动安装过 */
	@Column(name = "installFlag")
	public int installFlag;
	@Column(name = "currentSize")
	public long currentSize;
	@Column(name = "totalSize")
	public long totalSize;
	/** 3 为已收藏 */
	@Column(name = "Collection")
	public int collection;

	// 以下只来自详情接口，不存库
	public int appInfoId;
	public int downloadCount;
	public String description;
	public String price;
	public List<String> screenshots;
	public int hasGift;
}
