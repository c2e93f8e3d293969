/*
 * Static helpers shared across screens. They cover toasts on the application context, the single
 * logged-in user kept in the local database through the dl column, JSON request bodies and checks
 * on handler replies. They also compare versions, download updates and sync install state. The
 * login helpers use DatabaseHelper's shared DbManager, and DetailHandler calls okReply before
 * reading data.
 */
package com.welrono.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.mc.developmentkit.utils.MCUtils;
import com.welrono.bean.DownloadTask;
import com.welrono.bean.UserInfo;
import com.welrono.guild.manager.ConfigManager;
import com.welrono.guild.manager.DownLoadServers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 通用工具
 */
public class Utils {

	public static void TS(String text) {
		Toast.makeText(x.app(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String text) {
		TS(text);
	}

	/** 当前登录的用户，没有则为 null */
	public static UserInfo getLoginUser() {
		try {
			// Returns the first row whose dl equals LOGGED_IN. setLoginUser logs others out before
			// saving, so normally at most one row matches.
			return DatabaseHelper.getDbManager().selector(UserInfo.class)
					.where("dl", "=", UserInfo.LOGGED_IN).findFirst();
		} catch (DbException e) {
			return null;
		}
	}

	/** 设为当前登录用户（只有一个：之前登录的先退出）；user 为 null 时只退出 */
	public static void setLoginUser(UserInfo user) {
		try {
			DbManager db = DatabaseHelper.getDbManager();
			// Logs everyone out first, so only the user saved next carries LOGGED_IN.
			db.update(UserInfo.class, WhereBuilder.b("dl", "=", UserInfo.LOGGED_IN), new KeyValue("dl", UserInfo.LOGGED_OUT));
			if (user != null) {
				user.loginState = UserInfo.LOGGED_IN;
				db.saveOrUpdate(user);
			}
		} catch (DbException e) {
			// A database error is only printed. If it happens after the update, the previous login
			// is already cleared.
			e.printStackTrace();
		}
	}

	/** 请求参数转为服务器接收的 JSON 文本 */
	public static String buildParams(Map<String, String> params) {
		return new JSONObject(params).toString();
	}

	public static int dipToPx(Context context, int dip) {
		// Rounds half up: 3 dip at density 1.5 is 4.5, plus 0.5 makes 5.0, which truncates to 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 沉浸式状态栏：把占位的 view 设为状态栏的高度 */
	public static void initActionBarPosition(Activity activity, View statusBar) {
		if (statusBar == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		// Looks up the system status_bar_height dimension by name. If it is absent, the id is 0
		// and the placeholder collapses to zero height.
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		ViewGroup.LayoutParams params = statusBar.getLayoutParams();
		params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		statusBar.setLayoutParams(params);
	}

	/** 接口返回（handler 的 msg）：code 为 200 时给出整个 JSON，否则提示原因并返回 null */
	public static JSONObject okReply(Message msg) {
		// what must be 1 for a received body; any other value is treated as a network failure.
		if (msg.what != 1) {
			TS("网络异常，请稍后重试");
			return null;
		}
		try {
			JSONObject reply = new JSONObject(msg.obj.toString());
			// Only code 200 counts as success. Other codes show the server's msg. A missing code
			// or msg, or a body that cannot be parsed, shows the data error toast.
			if (reply.getInt("code") == 200) {
				return reply;
			}
			TS(reply.getString("msg"));
		} catch (JSONException e) {
			TS("数据异常");
		}
		return null;
	}

	public static void loadImage(ImageView view, String url) {
		x.image().bind(view, url);
	}

	/** 次数的显示：一万起以“万”为单位 */
	public static String formatCount(int count) {
		// 12345 gives 1.2万 (12345 / 10000 is 1.2345, shown to one decimal); 9999 stays as plain
		// digits.
		return count < 10000 ? String.valueOf(count) : String.format("%.1f万", count / 10000f);
	}

	/** 下载好的游戏：已安装为 5（打开），未安装为 3（安装） */
	public static void updateInstallState(DownloadTask task, Context context) {
		task = ConfigManager.getInstance().getTask(task.id);
		int state = 5;
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed, which
			// selects state 3.
			context.getPackageManager().getPackageInfo(task.packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			state = 3;
		}
		// Only tasks already at 3 or 5 switch, so waiting, downloading, failed or paused tasks
		// keep their state; an unchanged state causes no write.
		if ((task.state == 3 || task.state == 5) && task.state != state) {
			ConfigManager.getInstance().changeState(task, state);
		}
	}

	/**
	 * 服务端的版本号 server 与本应用的比较：1 服务端的新（应更新），3 服务端的版本号格式不对，
	 * 4 服务端的旧，0 相同；url 为新版安装包的地址（VersionDialog 从存下的 AboutUs 读它）
	 */
	public static int verison_update(String server, String url) {
		// Accepts dot-separated runs of 1 to 9 digits, such as "2.10.1"; anything else, including
		// null, gives 3. Nine digits keep every part within int range.
		if (server == null || !server.matches("\\d{1,9}(\\.\\d{1,9})*")) {
			return 3;
		}
		String local;
		try {
			local = x.app().getPackageManager().getPackageInfo(x.app().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		String[] serverParts = server.split("\\."), localParts = local.split("\\.");
		// Missing parts count as 0, and parts compare as numbers. Server "1.10" against local
		// "1.9" gives 1 at the second part, since 10 > 9. "1.0" against "1" gives 0.
		for (int i = 0; i < Math.max(serverParts.length, localParts.length); i++) {
			int serverPart = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0, localPart = i < localParts.length ? Integer.parseInt(localParts[i]) : 0;
			if (serverPart != localPart) {
				return serverPart > localPart ? 1 : 4;
			}
		}
		return 0;
	}

	/**
	 * 下载新版安装包（设置页的检查更新），下完交给系统的安装程序；mode 为设置页给的安装方式
	 * （1 普通，3 root），这里都交给系统安装
	 */
	public static void downloadApk(String url, final Context context, int mode) {
		final DownloadTask apk = new DownloadTask();
		apk.path = new File(context.getExternalFilesDir("download"), "update.apk").getPath();
		RequestParams params = new RequestParams(url);
		params.setSaveFilePath(apk.path);
		TS("正在下载新版本");
		x.http().get(params, new Callback.CommonCallback<File>() {
			@Override
			public void onSuccess(File result) {
				DownLoadServers.getInstance(context).install(apk, context);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				TS("新版本下载失败");
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/** ScrollView 里的列表：高度设为所有行之和，全部显示 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		MCUtils.calculateListViewHeight(listView);
	}

	/** 现在的时间，如 2024-05-01 18:30 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
	}
}
