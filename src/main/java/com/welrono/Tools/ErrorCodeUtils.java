/*
 * Maps known server error codes to messages. Unknown codes show their number: 1007 gives the
 * generic failure text with 1007 in brackets.
 */
package com.welrono.Tools;

/**
 * 服务器错误码转为提示文字
 */
public class ErrorCodeUtils {

	public static String getErrorCode(int code) {
		switch (code) {
			case 1004:
				return "手机号格式不正确";
			case 1005:
				return "该手机号已注册";
			case 1006:
				return "验证码错误";
			default:
				return "请求失败（" + code + "）";
		}
	}
}
