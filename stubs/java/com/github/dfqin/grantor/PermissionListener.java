package com.github.dfqin.grantor;

import android.support.annotation.NonNull;

/** Stand-in for dfqin's grantor (not served): the answer to a permission request. */
public interface PermissionListener {
	void permissionGranted(@NonNull String[] permission);

	void permissionDenied(@NonNull String[] permission);
}
