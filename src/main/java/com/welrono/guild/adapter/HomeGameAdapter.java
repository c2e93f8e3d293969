/*
 * Home chart rows: FenGameAdapter with an info line of size and formatted download count in place
 * of the discount.
 */
package com.welrono.guild.adapter;

import android.content.Context;

import com.welrono.Tools.Utils;
import com.welrono.bean.AppInfo;

import java.util.List;

/**
 * 首页的游戏榜单：游戏列表的一行，名称下为大小与下载次数
 */
public class HomeGameAdapter extends FenGameAdapter {

	public HomeGameAdapter(Context context) {
		super(context);
	}

	public void setData(List<AppInfo> list) {
		setList(list);
	}

	/** 按下载任务重新显示各游戏的状态 */
	public void State() {
		// Only redraws. Each row reads its task state from ConfigManager in getView.
		notifyDataSetChanged();
	}

	@Override
	protected String info(AppInfo info) {
		return info.size + "  " + Utils.formatCount(info.DownNum) + "次下载";
	}
}
