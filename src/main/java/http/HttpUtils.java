package http;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.welrono.bean.AppInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 旧版接口：请求体为 JSON 文本，结果通过 handler 返回（what=1 成功，obj 为返回文本；what=2 失败）
 */
public class HttpUtils {

	/** isCodeing 为 true 时请求体与返回内容都是 Base64 编码 */
	public static void POST(Handler handler, String url, String json, boolean isCodeing) {
		RequestParams params = new RequestParams(url);
		params.setAsJsonContent(true);
		params.setBodyContent(isCodeing ? Base64.encodeToString(json.getBytes(), Base64.DEFAULT) : json);
		send(handler, params, isCodeing);
	}

	/** 不编码的 JSON 请求 */
	public static void POST1(Handler handler, String url, String json) {
		POST(handler, url, json, false);
	}

	static void send(final Handler handler, RequestParams params, final boolean isCodeing) {
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Message msg = handler.obtainMessage(1);
				try {
					msg.obj = isCodeing ? new String(Base64.decode(result, Base64.DEFAULT), "utf-8") : result;
				} catch (Exception e) {
					Log.e("HttpUtils", "返回内容解码失败：" + e);
					msg.what = 2;
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("HttpUtils", ex.toString());
				handler.sendEmptyMessage(2);
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/** 开服表的一页（服务器与它的游戏）；没有数据或出错为 null */
	public static ArrayList<AppInfo> DNSJiJiang(String json) {
		return DNSGameList(json);
	}

	/** 游戏列表的一页（{code, msg, data: [游戏]}）；没有数据或出错为 null */
	public static ArrayList<AppInfo> DNSGameList(String json) {
		try {
			JSONObject reply = new JSONObject(json);
			JSONArray data = reply.optJSONArray("data");
			if (reply.getInt("code") != 200 || data == null || data.length() == 0) {
				return null;
			}
			ArrayList<AppInfo> list = new ArrayList<AppInfo>();
			for (int i = 0; i < data.length(); i++) {
				JSONObject game = data.getJSONObject(i);
				AppInfo info = new AppInfo();
				info.id = game.getInt("id");
				info.name = game.getString("game_name");
				info.icon = game.optString("icon");
				info.size = game.optString("game_size");
				info.discount = game.optString("discount");
				info.serverName = game.optString("server_name");
				info.startTime = game.optString("start_time");
				list.add(info);
			}
			return list;
		} catch (JSONException e) {
			Log.e("HttpUtils", "列表解析失败：" + e);
			return null;
		}
	}
}
