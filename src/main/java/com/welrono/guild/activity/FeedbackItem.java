/*
 * A plain mutable holder whose constructor stores nothing, so id and text start as null and
 * selected starts as false.
 */
package com.welrono.guild.activity;

/**
 * 一键反馈的一个原因：id 为从 1 起的序号，selected 为是否勾选
 */
public class FeedbackItem {
	public String id;
	public String text;
	public boolean selected;

	public FeedbackItem(OneKeyFeedbackActivity activity) {
	}
}
