/*
 * Receives the WeChat SDK's payment callbacks. onCreate builds an IWXAPI for HttpCom.AppId and
 * passes the launching intent to handleIntent, which calls back into this activity's onReq or
 * onResp. onNewIntent does the same for a reused instance. onResp turns the response code into a
 * message and always closes the activity.
 */
package com.welrono.guild.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrono.Tools.Utils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import http.HttpCom;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	private static final String TAG="WXPayEntryActivity";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        api = WXAPIFactory.createWXAPI(this, HttpCom.AppId);
        api.handleIntent(getIntent(), this);
		api.registerApp(HttpCom.AppId);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it and not the one that first
		// created the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Each code maps to one fixed text passed to Utils.TS; -5 is matched as a literal before
		// the named ErrCode constants.
		switch (resp.errCode) {
			case -5:   //不支持错误
				Utils.TS("支付失败：不支持错误");
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:     //认证被否决
				Utils.TS("支付失败 认证被否决");
				break;
			case BaseResp.ErrCode.ERR_COMM:        //支付失败：微信支付错误
				Utils.TS("支付失败：微信支付错误");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:			//支付失败：用户取消
				Utils.TS("支付失败：用户取消");
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:			//支付失败：发送失败
				Utils.TS("支付失败：发送失败");
  				break;
			case 0:									//支付成功
				Utils.TS("微信支付成功");
				break;
			default:
				Utils.TS("其它");
  				break;
		}
		// Runs after every branch, including default, so one response always ends the activity.
		finish();
	}
}
