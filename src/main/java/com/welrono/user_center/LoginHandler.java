/*
 * Stores the logged-in user from a successful reply, before ReplyHandler's default toast and
 * finish.
 */
package com.welrono.user_center;

import com.google.gson.Gson;
import com.welrono.Tools.Utils;
import com.welrono.bean.UserInfo;

import http.ReplyHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录结果：成功则存为当前登录用户并关闭登录页，失败提示服务器的原因；第三方登录失败或取消时提示
 */
public class LoginHandler extends ReplyHandler {

	public LoginHandler(LoginActivity activity) {
		super(activity, "登录成功");
	}

	@Override
	protected void onOk(JSONObject reply) throws JSONException {
		// If data is absent, getJSONObject throws; ReplyHandler then reports 数据错误 and no user is
		// stored.
		Utils.setLoginUser(new Gson().fromJson(reply.getJSONObject("data").toString(), UserInfo.class));
		super.onOk(reply);
	}

	/** what 2 取消（或网络错误），what 3 第三方登录出错 */
	@Override
	protected void onError(int what) {
		// Every failed request, whatever its what, gets this one message.
		onFail("登录失败或已取消");
	}
}
