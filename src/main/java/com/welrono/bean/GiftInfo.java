/*
 * Gson maps the snake_case keys through SerializedName; gifts holds GiftItem entries parsed the
 * same way.
 */
package com.welrono.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一个游戏的礼包信息：游戏与它的礼包个数
 */
public class GiftInfo {
	@SerializedName("game_id")
	public int gameId;
	@SerializedName("game_name")
	public String gameName;
	public String icon;
	public String introduction;
	@SerializedName("gift_num")
	public int giftNum;
	/** 它的礼包 */
	public List<GiftItem> gifts;
}
