/*
 * Turns one page of a game-list reply into GameInfo objects and pairs each with its download task,
 * keeping the order of the reply. tasks builds on list, so both read the same data array.
 */
package com.welrono.model;

import com.welrono.bean.DownloadTask;
import com.welrono.guild.manager.ConfigManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏列表里的一个游戏
 */
public class GameInfo {

	public int id;
	public String name;
	public String icon;
	public String size;

	/** 列表接口返回的一页游戏 */
	public static ArrayList<GameInfo> list(JSONObject reply) {
		ArrayList<GameInfo> list = new ArrayList<GameInfo>();
		JSONArray data = reply.optJSONArray("data");
		// A missing or non-array data key yields an empty list, not null.
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject game = data.optJSONObject(i);
			GameInfo info = new GameInfo();
			info.id = game.optInt("id");
			info.name = game.optString("game_name");
			info.icon = game.optString("icon");
			info.size = game.optString("game_size");
			list.add(info);
		}
		return list;
	}

	/** 同一页游戏的下载任务（带上名称、图标与大小），列表按它们显示下载状态 */
	public static ArrayList<DownloadTask> tasks(JSONObject reply) {
		ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
		for (GameInfo info : list(reply)) {
			// The name, icon and size on the returned task are overwritten with this page's values
			// on every call.
			DownloadTask task = ConfigManager.getInstance().getTask(info.id);
			task.name = info.name;
			task.iconUrl = info.icon;
			task.size = info.size;
			tasks.add(task);
		}
		return tasks;
	}
}
