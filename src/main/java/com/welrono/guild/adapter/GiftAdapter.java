/*
 * A list page of gifts that posts the configured parameters to one address when its activity is
 * created, then fills the list from the reply. Tapping a gift is handed to GiftItemClickListener.
 */
package com.welrono.guild.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;

import com.welrono.Tools.Utils;
import com.welrono.bean.GiftItem;
import com.welrono.guid.gift.activity.GiftItemClickListener;
import com.welrono.guid.gift.activity.GiftListAdapter;

import http.HttpCom;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 礼包列表页：按地址与参数取礼包列表显示，点一个礼包打开礼包详情
 */
public class GiftAdapter extends ListFragment implements Handler.Callback {

	private final String url;
	private final HashMap<String, String> params = new HashMap<String, String>();

	/** 全部礼包 */
	public GiftAdapter(Activity activity) {
		// Lists every gift, using the fixed all-gifts endpoint with no parameters.
		this("http://www.portal.example/app.php/Server/game_gift_listAll");
	}

	/** keyValues：参数名与值交替 */
	public GiftAdapter(String url, String... keyValues) {
		this.url = url;
		// Reads the pairs two at a time: ("a","1","b","2") gives {a=1, b=2}. The count must be
		// even, or the last key reads past the end of the array.
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setEmptyText("暂无礼包");
		getListView().setOnItemClickListener(new GiftItemClickListener(getActivity()));
		// Sends a fresh request each time the activity is created, with this object handling the
		// reply.
		HttpCom.POST(new Handler(this), url, params, false);
	}

	@Override
	public boolean handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		// Sets a new adapter even when the reply failed, so the list leaves its loading state and
		// shows the empty text.
		GiftListAdapter adapter = new GiftListAdapter(getActivity(), new ArrayList<GiftItem>());
		if (reply != null) {
			adapter.addGifts(reply.optString("data"), true);
		}
		setListAdapter(adapter);
		return true;
	}
}
