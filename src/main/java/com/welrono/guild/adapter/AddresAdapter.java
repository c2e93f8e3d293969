/*
 * Backs the address list of ShouHuoActivity. Each row shows the name, phone and address and offers
 * set-default, delete and edit. Set-default and delete post the address id, and a successful reply
 * calls activity.initdata. In choose mode, tapping a row posts the address on EventBus and closes
 * the activity.
 */
package com.welrono.guild.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrono.Tools.Utils;
import com.welrono.bean.AddressBean;
import com.welrono.bean.EventBusAddressBean;
import com.welrono.guild.R;
import com.welrono.guild.activity.four.AddAddressActivity;
import com.welrono.guild.activity.four.ShouHuoActivity;

import de.greenrobot.event.EventBus;

import http.HttpCom;
import http.ReplyHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 收货地址列表：设为默认、编辑、删除；choose 为 true 时（兑换选地址）点一条经 EventBus 交回并关闭列表
 */
public class AddresAdapter extends BaseAdapter {

	private final ShouHuoActivity activity;
	private final boolean choose;
	/**
	 * Starts empty so getCount works before setList is called. setList swaps in the caller's list
	 * itself rather than a copy.
	 */
	private List<AddressBean> list = new ArrayList<>();
	/** 设默认、删除成功后重新取列表 */
	private final Handler handler;

	public AddresAdapter(final ShouHuoActivity activity, boolean choose) {
		this.activity = activity;
		this.choose = choose;
		handler = new ReplyHandler(activity, null) {
			@Override
			protected void onOk(JSONObject reply) {
				activity.initdata();
			}
		};
	}

	public void setList(List<AddressBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AddressBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled, and everything below is reset on every call, so a reused row
			// never keeps a previous address's text or listeners.
			convertView = View.inflate(activity, R.layout.item_address, null);
		}
		final AddressBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.addr_text)).setText(bean.name + "  " + bean.phone + "\n" + bean.address);
		TextView isDefault = (TextView) convertView.findViewById(R.id.addr_default);
		// An isdefault of 1 marks the default address; any other value offers the set-default
		// action.
		isDefault.setText(bean.isdefault == 1 ? "默认地址" : "设为默认");
		// A new listener is made on each call and captures this row's bean, so a recycled view
		// acts on the address it currently shows.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.addr_default:
						post(HttpCom.ChageAddressURL, bean);
						break;
					case R.id.addr_delete:
						post(HttpCom.DelAddressURL, bean);
						break;
					case R.id.addr_edit:
						activity.startActivity(new Intent(activity, AddAddressActivity.class).putExtra("address", bean));
						break;
					default:
						// Reached only by tapping the row itself, which gets this listener only
						// when choose is true.
						EventBus.getDefault().post(new EventBusAddressBean(1, bean));
						activity.finish();
						break;
				}
			}
		};
		isDefault.setOnClickListener(listener);
		convertView.findViewById(R.id.addr_delete).setOnClickListener(listener);
		convertView.findViewById(R.id.addr_edit).setOnClickListener(listener);
		if (choose) {
			convertView.setOnClickListener(listener);
		}
		return convertView;
	}

	private void post(String url, AddressBean bean) {
		HashMap<String, String> map = new HashMap<>();
		map.put("token", Utils.getLoginUser().token);
		// The address is identified to the server by its id alone, sent along with the login
		// token.
		map.put("id", bean.id + "");
		HttpCom.POST(handler, url, map, false);
	}
}
