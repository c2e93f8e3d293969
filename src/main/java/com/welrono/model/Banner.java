package com.welrono.model;

import com.google.gson.annotations.SerializedName;

/**
 * 启动页的轮播图（Server/rotation_img）
 */
public class Banner {
	/** 图片地址 */
	@SerializedName("data")
	public String imageUrl;
}
