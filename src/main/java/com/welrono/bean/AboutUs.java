package com.welrono.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 关于我们（Base/about_us），存在本地库里 id 为 2 的一行
 */
@Table(name = "about_us")
public class AboutUs {
	@Column(name = "id", isId = true, autoGen = false)
	public int id;
	@Column(name = "kefuQQ")
	public String kefuQQ;
}
