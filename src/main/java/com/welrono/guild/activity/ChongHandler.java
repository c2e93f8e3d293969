/*
 * A bare Handler with no message handling; the constructor keeps nothing from the activity passed
 * in.
 */
package com.welrono.guild.activity;

import android.os.Handler;

/**
 * 充值页的 handler：本页不发请求（下单在 PayActivity），没有要处理的返回
 */
public class ChongHandler extends Handler {

	public ChongHandler(ChongActivity activity) {
	}
}
