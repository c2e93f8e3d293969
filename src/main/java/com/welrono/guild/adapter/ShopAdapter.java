/*
 * Shop item grid built on ArrayAdapter, filling the shared game row layout with icon, name, points
 * and stock.
 */
package com.welrono.guild.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrono.Tools.Utils;
import com.welrono.bean.ShopBean;
import com.welrono.guild.R;

import java.util.ArrayList;

/**
 * 积分商城的商品格子：图标、名称、所需积分与库存
 */
public class ShopAdapter extends ArrayAdapter<ShopBean> {

	private ArrayList<ShopBean> list = new ArrayList<ShopBean>();

	public ShopAdapter(Context context) {
		// Reuses the game row layout. Its title, info and state text views hold name, points and
		// stock.
		super(context, R.layout.item_four_game);
	}

	public void setList(ArrayList<ShopBean> list) {
		// Keeps the list for getList and copies its items into the ArrayAdapter's own storage,
		// which getView reads. Later changes to the kept list don't show until setList runs again.
		this.list = list;
		clear();
		addAll(list);
	}

	public ArrayList<ShopBean> getList() {
		return list;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_four_game, parent, false);
		}
		ShopBean bean = getItem(position);
		Utils.loadImage((ImageView) view.findViewById(R.id.game_icon), bean.icon);
		((TextView) view.findViewById(R.id.game_title)).setText(bean.name);
		((TextView) view.findViewById(R.id.game_info)).setText(bean.jifen + " 积分");
		((TextView) view.findViewById(R.id.game_state)).setText("库存 " + bean.shuliang);
		return view;
	}
}
