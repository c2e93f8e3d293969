/*
 * Takes no arguments, so the implementer tracks which page comes next.
 */
package com.welrono.guild.widget;

/**
 * AutoListView 滚到底部加载更多
 */
public interface LoadListener {
	void onLoad();
}
