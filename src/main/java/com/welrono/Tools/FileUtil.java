/*
 * Reads the promote_id string resource through the xUtils application context.
 */
package com.welrono.Tools;

import com.welrono.guild.R;

import org.xutils.x;

/**
 * 渠道信息
 */
public class FileUtil {

	/** 渠道ID，随发布包的资源 promote_id 而定 */
	public String getPromoteId() {
		return x.app().getString(R.string.promote_id);
	}
}
