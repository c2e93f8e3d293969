/*
 * On each connectivity broadcast, shows a disconnection warning when NetworkUtils finds no
 * connected network; otherwise it warns about data use if the active network is mobile, and stays
 * silent for other types.
 */
package http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welrono.Tools.Utils;

/**
 * 网络状态提示（设置里打开时注册）：网络断开或换到移动网络时提示
 */
public class NetWorkBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (!NetworkUtils.NetworkIsOk()) {
			Utils.TS("网络已断开，请检查网络设置");
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			Utils.TS("当前为移动网络，请注意流量");
		}
	}
}
