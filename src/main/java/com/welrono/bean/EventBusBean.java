/*
 * Event with only a what code, which its subscriber reads.
 */
package com.welrono.bean;

/**
 * 发给首页（MainActivity）的事件：what 为 1 时切到商城页
 */
public class EventBusBean {
	public int what;
}
