package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

/** Stand-in for blankj's ServiceUtils (the served 1.30.x has another API and needs AndroidX): asks the system's running services. */
public class ServiceUtils {

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public static boolean stopService(Context context, Class<?> cls) {
		return context.stopService(new Intent(context, cls));
	}
}
