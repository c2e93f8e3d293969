package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk is not served on Maven Central): the result of a
 * PayReq.
 */
public class PayResp extends BaseResp {
}
