package com.github.dfqin.grantor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for dfqin's grantor (not served by any registry here): answers at once when the
 * permissions are held, else asks the system through PermissionActivity, which hands the answer
 * to the listener. Only the members the app calls.
 */
public class PermissionsUtil {

	private static final Map<String, PermissionListener> listeners = new HashMap<String, PermissionListener>();

	public static void requestPermission(Context context, PermissionListener listener, String... permission) {
		for (String name : permission) {
			if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
				String key = String.valueOf(System.nanoTime());
				listeners.put(key, listener);
				context.startActivity(new Intent(context, PermissionActivity.class).putExtra("key", key)
						.putExtra("permission", permission).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return;
			}
		}
		listener.permissionGranted(permission);
	}

	static PermissionListener fetchListener(String key) {
		return listeners.remove(key);
	}
}
