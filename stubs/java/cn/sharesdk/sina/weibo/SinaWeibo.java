package cn.sharesdk.sina.weibo;

/** Stand-in for ShareSDK's Weibo platform (sign-in service not available here): its name only. */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
