/*
 * A fragment whose view is a plain ListView. On creation it posts params to url, and its
 * Handler.Callback fills the games list from the reply. A DownloadTaskAdapter reads that same list
 * through a supplier, and its rows open game details.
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
import android.widget.ListView;

import com.welrono.Tools.Utils;
import com.welrono.bean.DownloadTask;
import com.welrono.guild.adapter.DownloadTaskAdapter;
import com.welrono.model.GameInfo;

import http.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONObject;

/**
 * 一页游戏（排行榜、推荐与分类的各页）：向 url 发 params 取第一页游戏，点一个打开它的详情
 */
public class GameListFragment extends Fragment implements Handler.Callback {

	private final Activity activity;
	private final String url;
	private final String params;
	private final ArrayList<DownloadTask> games = new ArrayList<DownloadTask>();
	private DownloadTaskAdapter adapter;

	public GameListFragment(Activity activity, String url, String params) {
		this.activity = activity;
		this.url = url;
		this.params = params;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(activity);
		// DownloadTaskAdapter's constructor is protected and this class is in another package, so
		// an empty anonymous subclass is made. The supplier returns games, which handleMessage
		// fills.
		adapter = new DownloadTaskAdapter(activity, new Supplier<List<DownloadTask>>() {
			@Override
			public List<DownloadTask> get() {
				return games;
			}
		}) {
		};
		list.setAdapter(adapter);
		// A request goes out each time the view is created, for example when the pager rebuilds
		// this page.
		HttpUtils.POST(new Handler(this), url, params, true);
		return list;
	}

	@Override
	public boolean handleMessage(Message msg) {
		JSONObject reply = Utils.okReply(msg);
		// A failed reply keeps the rows already shown.
		if (reply != null) {
			games.clear();
			games.addAll(GameInfo.tasks(reply));
			adapter.notifyDataSetChanged();
		}
		return true;
	}
}
