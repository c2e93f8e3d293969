/*
 * After the server accepts a binding, saves the cached user, which already holds the new value, to
 * the local database. It then makes that user the current user and refreshes the views. A database
 * failure is only printed, and in that case neither the views nor the success toast change.
 */
package com.login.fragment;

import com.welrono.Tools.ToastHelper;

import http.ReplyHandler;

import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * 绑定的结果：服务器保存后，本地数据库里的用户也存上新绑定的手机号或邮箱，页面显示它
 */
public class UserCenterHandler extends ReplyHandler {

	private final UserCenterActivity activity;

	public UserCenterHandler(UserCenterActivity activity) {
		super(activity, null);
		this.activity = activity;
	}

	@Override
	protected void onOk(JSONObject reply) {
		try {
			activity.db.saveOrUpdate(activity.cachedUser);
			activity.currentUser = activity.cachedUser;
			activity.initViews();
			ToastHelper.show("绑定成功：" + activity.pendingValue);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
