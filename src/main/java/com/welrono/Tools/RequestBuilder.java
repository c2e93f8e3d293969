package com.welrono.Tools;

/**
 * 请求参数构造（注册页只创建它；参数由 Utils.buildParams 转换）
 */
public class RequestBuilder {
}
