package com.login.fragment;

/**
 * 选择性别：点女性一栏选女（sex 为 "1"）
 */
public class ClearPhoneListener extends ClearVcodeListener {

	public ClearPhoneListener(RegistActivityActivity activity) {
		super(activity, "1");
	}
}
