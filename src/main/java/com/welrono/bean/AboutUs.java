/*
 * Local copy of the about-us reply. Gson maps the JSON names, xUtils maps the column names, and
 * the code sets the id rather than the database generating it.
 */
package com.welrono.bean;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 关于我们（Base/about_us），存在本地库里 id 为 2 的一行
 */
@Table(name = "about_us")
public class AboutUs {
	@Column(name = "id", isId = true, autoGen = false)
	public int id;
	@SerializedName("qq")
	@Column(name = "kefuQQ")
	public String kefuQQ;
	/** 服务端的最新版本号 */
	@SerializedName("version")
	@Column(name = "version_hao")
	public String version_hao;
	/** 新版安装包的地址 */
	@SerializedName("down_url")
	@Column(name = "versionUrl")
	public String versionUrl;
}
