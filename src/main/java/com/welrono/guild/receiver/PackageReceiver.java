/*
 * Broadcast receiver whose onReceive is empty, so each broadcast delivered to it is ignored.
 */
package com.welrono.guild.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
