/*
 * Applies the same focus-driven hint hiding to the feedback page's editQq field.
 */
package com.welrono.guild.activity;

/**
 * QQ 框得到焦点时收起提示文字，失去焦点时放回
 */
public class FeedbackQqFocusListener extends FeedbackContentFocusListener {

	public FeedbackQqFocusListener(FeedBack activity) {
		super(activity.editQq);
	}
}
