/*
 * Gson target for the about-us data: unannotated fields take their JSON key from the field name,
 * and the three annotated ones map qq_group, website and down_url.
 */
package com.welrono.model;

import com.google.gson.annotations.SerializedName;

/**
 * 关于我们：服务器 about_us 返回的平台信息
 */
public class AboutInfo {
	public String title;
	public String version;
	public String notice;
	public String qq;
	@SerializedName("qq_group")
	public String qqGroup;
	public String weixin;
	@SerializedName("website")
	public String websiteUrl;
	public String copyright;
	/** 新版安装包地址（设置页的检查更新） */
	@SerializedName("down_url")
	public String downloadUrl;
}
