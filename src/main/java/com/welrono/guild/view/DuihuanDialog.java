/*
 * Points-exchange confirmation built on MillionDialog. OK submits through buy without an address
 * and closes this dialog only on success. buy is shared with PopupWindow_address, which passes its
 * own address id and its own close action.
 */
package com.welrono.guild.view;

import android.view.View;

import com.welrono.Tools.Utils;
import com.welrono.guild.activity.four.ShopDetActivity;

import http.HttpCom;
import http.ReplyHandler;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 兑换虚拟物品前的确认：确定后提交兑换
 */
public class DuihuanDialog extends MillionDialog {

	public DuihuanDialog(final ShopDetActivity activity, int theme, final String id, final Integer zhi, String jf, String title) {
		super(activity, theme);
		setTitle("确认兑换");
		// For example, jf "500", zhi 2 and title "A" give "确认用 500 积分兑换 A ×2？".
		setContext("确认用 " + jf + " 积分兑换 " + title + " ×" + zhi + "？");
		setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				buy(activity, id, zhi, null, new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				});
			}
		});
	}

	/** 提交兑换（实物带收货地址 addressId）：成功则提示、关闭兑换窗口并刷新页面上的可用积分，失败提示原因 */
	static void buy(final ShopDetActivity activity, String id, Integer zhi, Integer addressId, final Runnable close) {
		HashMap<String, String> map = new HashMap<>();
		map.put("token", Utils.getLoginUser().token);
		map.put("id", id);
		map.put("num", zhi + "");
		// The address_id key is sent only when an address is given; the dialog's own OK never
		// sends one.
		if (addressId != null) {
			map.put("address_id", addressId + "");
		}
		// onOk runs only on a successful reply: it shows the toast, runs the caller's close
		// action, then asks the activity to reload the user's points.
		HttpCom.POST(new ReplyHandler(activity, "兑换成功") {
			@Override
			protected void onOk(JSONObject reply) {
				Utils.showToast("兑换成功");
				close.run();
				activity.getUserFen();
			}
		}, HttpCom.BuyShopUrl, map, false);
	}
}
