/*
 * Reuses GridItemClickListener's item handling for the more-games list, built from this activity.
 */
package com.welrono.guild.classify.activity;

import com.welrono.guild.search.GridItemClickListener;

/**
 * 列表选中一个游戏（如用方向键选中后按确定）：打开它的详情；手指点一行时由列表的行自己打开
 */
class MoreItemClickListener extends GridItemClickListener {

	MoreItemClickListener(MoreActivity activity) {
		super(activity);
	}
}
