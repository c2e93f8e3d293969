/*
 * Passes the ChangPass page and fixed success text to ReplyHandler.
 */
package com.login.fragment;

import http.ReplyHandler;

/**
 * 修改密码的结果：成功后关闭页面，失败提示服务器的原因
 */
public class ChangPassHandler extends ReplyHandler {

	public ChangPassHandler(ChangPass activity) {
		super(activity, "密码修改成功");
	}
}
