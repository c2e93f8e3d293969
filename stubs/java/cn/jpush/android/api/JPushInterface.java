package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's client (a push service, not rebuilt here): a plain stand-in that pushes
 * nothing; stopPush and resumePush (the settings' switch) change nothing.
 */
public class JPushInterface {

	/**
	 * JPush's own stopPush halts pushes until resumePush.
	 */
	public static void stopPush(Context context) {
	}

	public static void resumePush(Context context) {
	}
}
