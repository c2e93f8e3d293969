package com.blankj.utilcode.util;

import android.widget.Toast;

import org.xutils.x;

/** Stand-in for blankj's ToastUtils (the served 1.30.x has no showShortToast and needs AndroidX): a short toast. */
public class ToastUtils {

	public static void showShortToast(CharSequence text) {
		Toast.makeText(x.app(), text, Toast.LENGTH_SHORT).show();
	}
}
