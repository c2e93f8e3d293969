/*
 * Receives the vertical scroll offset in pixels; ScrollHandler calls it on every poll.
 */
package com.welrono.guild.view;

/**
 * MyScrollView 的滚动回调，返回 true 时 MyScrollView 才可拦截触摸
 */
public interface ScrollListener {
	boolean onScroll(int scrollY);
}
