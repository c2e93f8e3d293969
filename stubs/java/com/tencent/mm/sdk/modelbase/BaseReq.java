package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk is not served on Maven Central): a request an
 * app hands to WeChat.
 */
public abstract class BaseReq {
}
