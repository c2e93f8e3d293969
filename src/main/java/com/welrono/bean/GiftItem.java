/*
 * Gson parses it, using SerializedName for the snake_case keys. DetailHandler shows its names,
 * type, remaining count, end time and content.
 */
package com.welrono.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 一个礼包：所属游戏、名称、类型、内容、有效期与剩余个数；code 为用户领到的礼包码（我的礼包）
 */
public class GiftItem {
	public int id;
	@SerializedName("game_name")
	public String gameName;
	@SerializedName("gift_name")
	public String name;
	public String icon;
	public String type;
	public String content;
	@SerializedName("end_time")
	public String endTime;
	public int remain;
	public String code;
}
