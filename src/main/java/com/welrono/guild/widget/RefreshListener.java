/*
 * Has the same method shape as OnRefreshListener but is a separate type, so neither can stand in
 * for the other.
 */
package com.welrono.guild.widget;

/**
 * AutoListView 下拉刷新
 */
public interface RefreshListener {
	void onRefresh();
}
