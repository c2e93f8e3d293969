/*
 * Gson sets code directly; the class only exposes it for reading.
 */
package com.welrono.bean;

/**
 * 服务器的返回：code 为 200 时成功，其它为错误码（ErrorCodeUtils 转为文字）
 */
public class PhoneCodeBean {
	private int code;

	public int getCode() {
		return code;
	}
}
