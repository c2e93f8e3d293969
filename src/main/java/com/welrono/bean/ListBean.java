/*
 * Generic reply shell that Gson fills by type; subclasses fix T to their row class.
 */
package com.welrono.bean;

import java.util.List;

/**
 * 列表接口的回复：code 与 data（一个列表）
 */
public class ListBean<T> {
	private int code;
	private List<T> data;

	public int getCode() {
		return code;
	}

	public List<T> getData() {
		return data;
	}
}
