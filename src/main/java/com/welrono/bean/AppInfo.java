package com.welrono.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 游戏的基本信息
 */
@Table(name = "app_info")
public class AppInfo {

	@Column(name = "id", isId = true, autoGen = false)
	public int id;
	@Column(name = "name")
	public String name;
}
