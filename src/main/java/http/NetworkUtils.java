/*
 * True only when an active network exists and reports connected. The context comes from xUtils'
 * x.app(), so callers pass none.
 */
package http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.xutils.x;

/**
 * 网络状态
 */
public class NetworkUtils {

	/** 当前有可用的网络连接 */
	public static boolean NetworkIsOk() {
		ConnectivityManager manager = (ConnectivityManager) x.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
