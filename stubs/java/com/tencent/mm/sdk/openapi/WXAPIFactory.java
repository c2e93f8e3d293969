package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk is not served on Maven Central). WeChat pay is a
 * billing service, and no WeChat is here to pay in: every payment sent is answered unpaid
 * (ERR_USER_CANCEL). The answer reaches the app as WeChat's does, in an Intent to the app's
 * <package>.wxapi.WXPayEntryActivity, which hands it to handleIntent. Only an Intent a test builds
 * itself can carry another answer.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				PayResp resp = new PayResp();
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
				Bundle extras = new Bundle();
				resp.toBundle(extras);
				context.startActivity(new Intent().putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.fromBundle(intent.getExtras());
				handler.onResp(resp);
				return true;
			}
		};
	}
}
