package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk is not served on Maven Central). WeChat pay is a
 * billing service, and this is a plain stand-in for it that always answers unpaid: no WeChat is
 * here to pay in. A payment sent starts the app's <package>.wxapi.WXPayEntryActivity, as WeChat's
 * answer does, and handleIntent answers every Intent, whatever it carries, with ERR_USER_CANCEL.
 * Only a test's own BaseResp, handed to the activity's onResp, can say paid.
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
				// req is ignored: any request, not only a PayReq, starts the pay entry activity.
				context.startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				PayResp resp = new PayResp();
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
				handler.onResp(resp);
				return true;
			}
		};
	}
}
