/*
 * Topic list page. On view creation it posts an empty body, and its callback adds each item's
 * "title" from the reply's data array to an ArrayAdapter shown as one-line rows.
 */
package com.welrono.guild.classify.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrono.Tools.Utils;

import http.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏专题的列表：每个专题的标题
 */
public class SpecialFragment extends Fragment implements Handler.Callback {

	private final Activity activity;
	private ArrayAdapter<String> adapter;

	public SpecialFragment(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(activity);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		HttpUtils.POST(new Handler(this), "http://www.guildapp.example/app.php/Server/get_special_list", "", true);
		return list;
	}

	@Override
	public boolean handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		JSONArray topics = reply == null ? null : reply.optJSONArray("data");
		// A failed reply or a missing data array adds nothing. optString gives an empty string for
		// a missing title, so such a topic still takes a row.
		for (int i = 0; topics != null && i < topics.length(); i++) {
			adapter.add(topics.optJSONObject(i).optString("title"));
		}
		return true;
	}
}
