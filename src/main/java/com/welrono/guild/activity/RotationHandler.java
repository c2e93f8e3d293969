/*
 * Parses the banner reply's data string into a list with Gson and stores it on the activity. It
 * then installs a new pager adapter and lets the activity build the indicator dots.
 */
package com.welrono.guild.activity;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrono.Tools.Utils;
import com.welrono.model.Banner;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 轮播图接口的返回：图片放进轮播，每张一个指示点
 */
public class RotationHandler extends Handler {

	private final FristActivity activity;

	public RotationHandler(FristActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		// A failed reply leaves any earlier banners and adapter in place.
		if (reply == null) {
			return;
		}
		activity.banners = new Gson().fromJson(reply.optString("data"), new TypeToken<ArrayList<Banner>>() {
		}.getType());
		// FristHandler skips paging while bannerAdapter is null, so auto-scroll starts moving only
		// after this assignment.
		activity.bannerAdapter = new BannerPagerAdapter(activity.banners);
		activity.bannerPager.setAdapter(activity.bannerAdapter);
		activity.initBanners();
	}
}
