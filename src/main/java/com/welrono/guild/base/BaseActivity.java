/*
 * Base activity whose getContext returns the activity itself.
 */
package com.welrono.guild.base;

import android.app.Activity;
import android.content.Context;

/**
 * 旧版页面的基类
 */
public class BaseActivity extends Activity {

	public Context getContext() {
		return this;
	}
}
