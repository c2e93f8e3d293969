/*
 * A plain holder of a code string and its numeric status.
 */
package com.welrono.model;

/**
 * 激活码：status 1 未使用，2 已使用
 */
public class ActiveCode {
	public String code;
	public int status;
}
