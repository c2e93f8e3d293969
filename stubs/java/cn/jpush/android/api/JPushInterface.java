package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's client (a push service, not rebuilt here): nothing is pushed; stopPush and
 * resumePush record whether push is stopped.
 */
public class JPushInterface {

	private static boolean stopped;

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}
}
