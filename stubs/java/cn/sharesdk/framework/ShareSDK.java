package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK (a third-party sign-in service, not available here): every platform it
 * hands out reports that no third-party login is available.
 */
public class ShareSDK {

	/**
	 * Empty here, unlike ShareSDK's, which sets the SDK up.
	 */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
