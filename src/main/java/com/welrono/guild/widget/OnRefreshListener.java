/*
 * An argument-free hook; the implementer decides what refreshing means and performs it.
 */
package com.welrono.guild.widget;

/**
 * AutoListView1 下拉刷新
 */
public interface OnRefreshListener {

	void onRefresh();
}
