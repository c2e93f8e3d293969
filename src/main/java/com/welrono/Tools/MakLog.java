/*
 * Forwards info-level messages unchanged to Android's Log.
 */
package com.welrono.Tools;

import android.util.Log;

/**
 * 日志
 */
public class MakLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
