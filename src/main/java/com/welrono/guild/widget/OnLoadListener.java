/*
 * An argument-free hook; the implementer decides what the next page is and fetches it.
 */
package com.welrono.guild.widget;

/**
 * AutoListView1 滚动到底部时加载更多
 */
public interface OnLoadListener {

	void onLoadMore();
}
