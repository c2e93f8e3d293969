package com.mc.developmentkit.utils;

import android.widget.Toast;

import org.xutils.x;

/** Stand-in for the development kit's toast helper (the kit is not served): shows a short toast. */
public class ToastUtil {

	public static void showToast(String text) {
		Toast.makeText(x.app(), text, Toast.LENGTH_SHORT).show();
	}
}
