package com.mchsdk.paysdk.a;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the pay SDK's message helper (the SDK is not served): a(Context, String) shows the message. */
public class b {

	public static void a(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
