/*
 * Shows the amount and coins from the intent. Each tap on the pay button posts user_id and amount
 * through HttpCom, and orderHandler copies the returned order into a PayReq for the SDK's IWXAPI.
 * The API object is created and registered in onCreate, so it exists before any click can reach
 * sendReq.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrono.Tools.Utils;
import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpCom;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值订单：ChongActivity 交来的账号（zhanghao，用户 id）、金额（jine）与平台币（jinbi）。
 * 支付时先到服务器下单（HttpCom.PayUrl），再把签好的订单交给微信支付，
 * 支付结果由微信交给 wxapi.WXPayEntryActivity 提示
 */
public class PayActivity extends Activity implements View.OnClickListener {

	private IWXAPI api;
	private String userId;
	private String amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		TitleBarManager.getInstance().init(this).setTitle("确认支付");
		// Both extras are kept as the exact strings passed in, and amount is sent to the server
		// unchanged.
		userId = getIntent().getStringExtra("zhanghao");
		amount = getIntent().getStringExtra("jine");
		((TextView) findViewById(R.id.pay_amount)).setText(amount + " 元");
		((TextView) findViewById(R.id.pay_coin)).setText(getIntent().getStringExtra("jinbi") + " 平台币");
		findViewById(R.id.pay_button).setOnClickListener(this);
		api = WXAPIFactory.createWXAPI(this, HttpCom.AppId);
		api.registerApp(HttpCom.AppId);
	}

	@Override
	public void onClick(View v) {
		// Every tap builds and posts a new order request, and nothing here blocks a second tap
		// while one is pending.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("amount", amount);
		HttpCom.POST(orderHandler, HttpCom.PayUrl, params, false);
	}

	/** 服务器下单的返回：签好的微信订单交给微信支付 */
	private final Handler orderHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// When okReply yields null, handling ends silently, with no message and no payment
			// call.
			JSONObject reply = Utils.okReply(msg);
			if (reply == null) {
				return;
			}
			JSONObject order = reply.optJSONObject("data");
			// Each order field maps one-to-one onto PayReq, and optString returns an empty string
			// for a missing key instead of throwing.
			PayReq req = new PayReq();
			req.appId = order.optString("appid");
			req.partnerId = order.optString("partnerid");
			req.prepayId = order.optString("prepayid");
			req.packageValue = order.optString("package");
			req.nonceStr = order.optString("noncestr");
			req.timeStamp = order.optString("timestamp");
			req.sign = order.optString("sign");
			api.sendReq(req);
		}
	};
}
