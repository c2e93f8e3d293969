/*
 * Marks the shown game as collected: collection is set to 3 on the activity's task, which is then
 * saved with saveOrUpdate.
 */
package com.welrono.guild.activity;

import android.view.View;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.Tools.Utils;

import org.xutils.ex.DbException;

/**
 * 收藏：把这个游戏的任务记为已收藏（Collection 为 3）
 */
class FavoriteClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;

	FavoriteClickListener(GameDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.detail.collection = 3;
		try {
			DatabaseHelper.getDbManager().saveOrUpdate(activity.detail);
			Utils.showToast("收藏成功");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
