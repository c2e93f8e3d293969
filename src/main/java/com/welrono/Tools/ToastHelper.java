/*
 * Delegates to Utils.TS, so these toasts also use the application context.
 */
package com.welrono.Tools;

/**
 * 个人资料页的提示：与 Utils.TS 是同一个 toast
 */
public class ToastHelper {

	public static void show(String text) {
		Utils.TS(text);
	}
}
