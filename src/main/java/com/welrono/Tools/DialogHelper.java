package com.welrono.Tools;

/**
 * 个人资料页的对话框助手（页面只声明了它，输入框见 InputDialog）
 */
public class DialogHelper {
}
