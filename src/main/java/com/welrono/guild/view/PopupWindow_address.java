/*
 * Popup for exchanging a physical item. It shows the quantity and points, holds the chosen
 * address, and submits through DuihuanDialog.buy with that address's id. The four-argument
 * constructor fetches the user's default address over HTTP and shows it when handler receives the
 * reply. The five-argument one takes an address from an EventBusAddressBean and makes no request.
 * Tapping the address opens the address list; OK refuses to submit until an address is set.
 */
package com.welrono.guild.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrono.Tools.Utils;
import com.welrono.bean.AddressBean;
import com.welrono.bean.EventBusAddressBean;
import com.welrono.guild.R;
import com.welrono.guild.activity.four.ShopDetActivity;
import com.welrono.guild.activity.four.ShouHuoActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 兑换实物：显示收货地址（用户的默认地址，或从地址列表选来的），点地址去选，确定后提交兑换
 */
public class PopupWindow_address extends PopupWindow {

	private final ShopDetActivity activity;
	private final TextView addressText;
	/**
	 * Null until an address arrives, and null makes OK show a prompt instead of submitting.
	 */
	private AddressBean address;

	public PopupWindow_address(ShopDetActivity activity, String id, Integer zhi, String jf) {
		this(activity, id, zhi, jf, null);
		// Sent only after the delegated constructor has built the views, so the reply's setAddress
		// has addressText to write to.
		getAddress();
	}

	public PopupWindow_address(final ShopDetActivity activity, final String id, final Integer zhi, String jf, EventBusAddressBean bean) {
		// Full width and content height; the inflated layout becomes the content view, which every
		// lookup below uses.
		super(View.inflate(activity, R.layout.popup_address, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		addressText = (TextView) getContentView().findViewById(R.id.pop_address);
		((TextView) getContentView().findViewById(R.id.pop_jifen)).setText("数量：" + zhi + "    所需积分：" + jf);
		addressText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.startActivity(new Intent(activity, ShouHuoActivity.class).putExtra("type", 1));
			}
		});
		getContentView().findViewById(R.id.pop_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (address == null) {
					Utils.TS("请选择收货地址");
				} else {
					// Sends the selected address's id as address_id; on success the popup
					// dismisses itself.
					DuihuanDialog.buy(activity, id, zhi, address.id, new Runnable() {
						@Override
						public void run() {
							dismiss();
						}
					});
				}
			}
		});
		if (bean != null) {
			setAddress(bean.address);
		}
	}

	/** 取用户的默认地址 */
	public void getAddress() {
		HashMap<String, String> map = new HashMap<>();
		map.put("token", Utils.getLoginUser().token);
		HttpCom.POST(handler, HttpCom.DefaultAddressURL, map, false);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is handled; other replies leave the address unchanged. A parsed
			// result of null shows the add-address prompt.
			if (msg.what == 1) {
				setAddress(HttpUtils.<AddressBean>data(msg.obj.toString(), AddressBean.class));
			}
		}
	};

	private void setAddress(AddressBean bean) {
		address = bean;
		// Name and phone on the first line, the address on the second.
		addressText.setText(bean == null ? "请添加收货地址" : bean.name + "  " + bean.phone + "\n" + bean.address);
	}
}
