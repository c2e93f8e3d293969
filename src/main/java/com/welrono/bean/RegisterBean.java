/*
 * Adds the data user to the inherited reply code.
 */
package com.welrono.bean;

/**
 * 手机注册的返回：成功时 data 为注册好并已登录的用户
 */
public class RegisterBean extends PhoneCodeBean {
	public UserInfo data;
}
