/*
 * Only inflates the act_down_manger layout when created; no other behaviour is defined in this
 * activity.
 */
package com.welrono.user_center;

import android.app.Activity;
import android.os.Bundle;

import com.welrono.guild.R;

/**
 * 下载管理
 */
public class DownLoadManger extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_down_manger);
	}
}
