/*
 * Maps pull-down to page 1 and pull-up to the next page, sharing one request path guarded by the
 * page's isLoading flag.
 */
package com.welrono.guild.activity;

import com.liaoinstan.springview.widget.SpringView;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下拉重新取第 1 页，上拉取下一页；已有请求在途时不再发
 */
class GiftMoreRefreshListener implements SpringView.OnFreshListener {

	private final GiftMoreActivity activity;

	GiftMoreRefreshListener(GiftMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		load(1);
	}

	@Override
	public void onLoadmore() {
		load(activity.page + 1);
	}

	private void load(int page) {
		// In the code shown, only GiftMoreHandler clears isLoading, so every pull is ignored until
		// a reply arrives.
		if (activity.isLoading) {
			return;
		}
		activity.isLoading = true;
		// The page is set before the request, so the handler knows whether to replace or append
		// and can step the page back when a page comes back empty.
		activity.page = page;
		JSONObject params = new JSONObject();
		try {
			params.put("recommend_status", activity.type);
			params.put("p", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtils.POST(activity.handler, "http://api.portal.example/app.php/Server/get_gift_list", params.toString(), true);
	}
}
