/*
 * Passes registration replies to ReplyHandler with its success message.
 */
package com.login.fragment;

import http.ReplyHandler;

/**
 * 注册结果：成功后关闭页面，失败提示服务器的原因
 */
public class RegisterHandler extends ReplyHandler {

	public RegisterHandler(RegistActivityActivity activity) {
		super(activity, "注册成功");
	}
}
