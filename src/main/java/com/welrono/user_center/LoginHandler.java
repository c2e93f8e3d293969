package com.welrono.user_center;

import com.google.gson.Gson;
import com.welrono.Tools.DatabaseHelper;
import com.welrono.bean.UserInfo;

import http.ReplyHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 登录结果：成功则存为当前登录用户并关闭登录页，失败提示服务器的原因；第三方登录失败或取消时提示
 */
public class LoginHandler extends ReplyHandler {

	public LoginHandler(LoginActivity activity) {
		super(activity, "登录成功");
	}

	@Override
	protected void onOk(JSONObject reply) throws JSONException {
		UserInfo user = new Gson().fromJson(reply.getJSONObject("data").toString(), UserInfo.class);
		user.loginState = UserInfo.LOGGED_IN;
		try {
			DbManager db = DatabaseHelper.getDbManager();
			// 只有一个登录用户：之前登录的先退出
			db.update(UserInfo.class, WhereBuilder.b("dl", "=", UserInfo.LOGGED_IN), new KeyValue("dl", UserInfo.LOGGED_OUT));
			db.saveOrUpdate(user);
		} catch (DbException e) {
			e.printStackTrace();
		}
		super.onOk(reply);
	}

	/** what 2 取消（或网络错误），what 3 第三方登录出错 */
	@Override
	protected void onError(int what) {
		onFail("登录失败或已取消");
	}
}
