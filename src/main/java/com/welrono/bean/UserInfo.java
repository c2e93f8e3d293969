/*
 * xUtils table row for a user. The server id is the key, so saving an existing id overwrites that
 * row. Utils.getLoginUser and setLoginUser query and update dl using the two constants.
 */
package com.welrono.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户信息，登录后存入本地数据库
 */
@Table(name = "user_info")
public class UserInfo {

	/** loginState 的取值：2 已登录，1 已退出 */
	public static final int LOGGED_IN = 2;
	public static final int LOGGED_OUT = 1;

	@Column(name = "id", isId = true, autoGen = false)
	public int id;
	@Column(name = "account")
	public String account;
	@Column(name = "nickname")
	public String nickname;
	@Column(name = "email")
	public String email;
	@Column(name = "phone")
	public String phone;
	@Column(name = "sex")
	public int sex;
	/**
	 * Sent as the token parameter on bind and password change requests.
	 */
	@Column(name = "token")
	public String token;
	@Column(name = "jifen")
	public String jifen;
	/** 实名认证的身份证号，未认证为空 */
	@Column(name = "idcard")
	public String idcard;
	/** 平台币（用户信息接口），不存库 */
	public String coin;
	/** 登录状态，库里的列名为 dl */
	@Column(name = "dl")
	public int loginState;
}
