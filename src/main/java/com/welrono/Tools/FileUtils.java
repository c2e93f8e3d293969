/*
 * Requests both storage permissions when write access is missing; read access is not checked on
 * its own. The call returns before the user answers.
 */
package com.welrono.Tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * 文件读写的授权
 */
public class FileUtils {

	private static final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/** 没有读写存储的授权时向系统申请 */
	public static void verifyStoragePermissions(Activity activity) {
		if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			// 1 is the request code handed back to the activity's permission result callback.
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
		}
	}
}
