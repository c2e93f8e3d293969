package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk is not served on Maven Central): WeChat's answer
 * to a request.
 */
public abstract class BaseResp {

	/**
	 * Lacks ERR_OK, the 0 that WeChat's ErrCode has.
	 */
	public interface ErrCode {
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_SENT_FAILED = -3;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
}
