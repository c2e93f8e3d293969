package com.github.dfqin.grantor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Stand-in for dfqin's grantor (not served): the screen that asks the system for the permissions
 * and hands its answer (all granted or not) to the waiting listener.
 */
public class PermissionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permission"), 1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		PermissionListener listener = PermissionsUtil.fetchListener(getIntent().getStringExtra("key"));
		String[] asked = getIntent().getStringArrayExtra("permission");
		if (granted) {
			listener.permissionGranted(asked);
		} else {
			// Denial goes straight to the listener here; the library's activity first shows a tip
			// offering the app's settings.
			listener.permissionDenied(asked);
		}
		finish();
	}
}
