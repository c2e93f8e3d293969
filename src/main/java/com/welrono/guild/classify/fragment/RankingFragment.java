/*
 * GameListFragment sending {"order":"down"} to the game-list endpoint.
 */
package com.welrono.guild.classify.fragment;

import android.app.Activity;

/**
 * 游戏榜单：下载次数最多的一页游戏
 */
public class RankingFragment extends GameListFragment {

	public RankingFragment(Activity activity) {
		super(activity, "http://www.guildapp.example/app.php/Server/get_game_list", "{\"order\":\"down\"}");
	}
}
