/*
 * Checks the dialog input as a phone number or an email, copies it into a freshly loaded login
 * user, and posts it with that user's token to the user update endpoint. The key field chooses
 * both the validator and the request parameter name. When the server accepts, UserCenterHandler
 * saves cachedUser and shows pendingValue.
 */
package com.login.fragment;

import android.view.View;

import com.welrono.Tools.ToastHelper;
import com.welrono.Tools.Utils;

import http.HttpUtils;

import java.util.HashMap;

/**
 * 绑定手机号对话框的确定：格式正确才提交到服务器（BindEmailClickListener 以同样方式绑定邮箱）
 */
public class BindPhoneClickListener implements View.OnClickListener {

	private final UserCenterActivity activity;
	/**
	 * Either "phone" or "email"; any key other than "phone" takes the email path for validation,
	 * the toast text and the user field.
	 */
	private final String key;

	public BindPhoneClickListener(UserCenterActivity activity) {
		this(activity, "phone");
	}

	BindPhoneClickListener(UserCenterActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onClick(View v) {
		String value = activity.etInput.getText().toString().trim();
		boolean phone = key.equals("phone");
		if (phone ? !UserCenterActivity.isValidPhone(value) : !activity.isValidEmail(value)) {
			ToastHelper.show(phone ? "手机号格式不正确" : "邮箱格式不正确");
			return;
		}
		activity.pendingValue = value;
		activity.cachedUser = Utils.getLoginUser();
		if (phone) {
			activity.cachedUser.phone = value;
		} else {
			activity.cachedUser.email = value;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", activity.cachedUser.token);
		params.put(key, value);
		HttpUtils.POST1(activity.handler, "http://www.portal.example/app.php/User/update_user", Utils.buildParams(params));
		activity.inputDialog.dismiss();
	}
}
