/*
 * Sends requests through xUtils and turns the replies into Handler messages, then parses {code,
 * msg, data} texts into beans. POST, POST1 and GET1 build RequestParams and all go through send,
 * which posts what 1 with the reply text, or what 2 on a request error or failed decoding; callers
 * such as ReplyHandler read only msg.what and msg.obj. The DNS methods parse that text: data
 * returns the bean when code is 200, page also turns an empty list into null, and DNSGameList
 * parses game rows by hand.
 */
package http;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrono.bean.AboutUs;
import com.welrono.bean.AddressBean;
import com.welrono.bean.AppInfo;
import com.welrono.bean.GiftInfo;
import com.welrono.bean.ShopBean;
import com.welrono.bean.ShopDetBean;
import com.welrono.bean.UserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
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
		// With encoding on, the JSON travels as Base64 of its bytes: {} goes out as e30= plus the
		// line break Base64.DEFAULT appends. The reply must then be Base64 too, and send decodes
		// it.
		params.setBodyContent(isCodeing ? Base64.encodeToString(json.getBytes(), Base64.DEFAULT) : json);
		send(handler, HttpMethod.POST, params, isCodeing);
	}

	/** GET 请求：按游戏名（keyword 作为 game_name 参数）查询，返回不编码 */
	public static void GET1(Handler handler, String url, String keyword) {
		RequestParams params = new RequestParams(url);
		params.addQueryStringParameter("game_name", keyword);
		send(handler, HttpMethod.GET, params, false);
	}

	/** 不编码的 JSON 请求 */
	public static void POST1(Handler handler, String url, String json) {
		POST(handler, url, json, false);
	}

	/**
	 * The message is handled on the handler's own looper, which for ReplyHandler is the main one,
	 * whatever thread runs xUtils' callback.
	 */
	static void send(final Handler handler, HttpMethod method, RequestParams params, final boolean isCodeing) {
		x.http().request(method, params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// obtainMessage(1) sets what to 1 up front, so only a decode failure changes it to
				// 2 before sending.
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

	/** 商品详情，失败为 null */
	public static ShopDetBean DNSshopdet(String json) {
		return data(json, ShopDetBean.class);
	}

	/** 用户信息（含积分），失败为 null */
	public static UserInfo DNSUser(String json) {
		return data(json, UserInfo.class);
	}

	/** 收货地址列表，失败为 null */
	public static List<AddressBean> DNSAddress(String json) {
		return data(json, new TypeToken<List<AddressBean>>() {}.getType());
	}

	/** 关于我们（含最新版本号与安装包地址），失败为 null */
	public static AboutUs DNSAboutUs(String json) {
		return data(json, AboutUs.class);
	}

	/** 礼包页的一页：游戏与它们的礼包；没有数据或出错为 null */
	public static List<GiftInfo> DNSFragmentGiftList(String json) {
		return page(json, new TypeToken<List<GiftInfo>>() {}.getType());
	}

	/** 积分商城的一页商品；没有数据或出错为 null */
	public static List<ShopBean> DNSShopList(String json) {
		return page(json, new TypeToken<List<ShopBean>>() {}.getType());
	}

	private static <T> List<T> page(String json, Type type) {
		List<T> list = data(json, type);
		// Treats an empty page like a failed one: data [] gives null, so callers get null both for
		// no more data and for a bad reply.
		return list == null || list.isEmpty() ? null : list;
	}

	/** 返回 {code, msg, data} 中 code 为 200 时的 data */
	public static <T> T data(String json, Type type) {
		try {
			JSONObject reply = new JSONObject(json);
			// optInt gives 0 for a missing code, and isNull is true for both a missing data key
			// and JSON null; either case returns null without throwing.
			if (reply.optInt("code") != 200 || reply.isNull("data")) {
				return null;
			}
			// data is turned back into text and parsed by Gson into the given type, a class or a
			// TypeToken's list type. Gson errors fall into the catch and give null.
			return new Gson().fromJson(reply.get("data").toString(), type);
		} catch (Exception e) {
			Log.e("HttpUtils", "解析失败：" + e);
			return null;
		}
	}

	/** 开服表的一页（服务器与它的游戏）；没有数据或出错为 null */
	public static ArrayList<AppInfo> DNSJiJiang(String json) {
		// Server rows go through the same parser, so server_name and start_time are filled there;
		// a row without them gets empty strings.
		return DNSGameList(json);
	}

	/** 游戏列表的一页（{code, msg, data: [游戏]}）；没有数据或出错为 null */
	public static ArrayList<AppInfo> DNSGameList(String json) {
		try {
			JSONObject reply = new JSONObject(json);
			JSONArray data = reply.optJSONArray("data");
			// getInt, unlike optInt in data, throws when code is missing or not a number, and the
			// catch turns that into null.
			if (reply.getInt("code") != 200 || data == null || data.length() == 0) {
				return null;
			}
			ArrayList<AppInfo> list = new ArrayList<AppInfo>();
			for (int i = 0; i < data.length(); i++) {
				JSONObject game = data.getJSONObject(i);
				AppInfo info = new AppInfo();
				// id and game_name are required, so one row without them makes the whole page
				// null. The other fields default to empty strings.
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
