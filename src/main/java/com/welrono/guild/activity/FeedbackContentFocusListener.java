/*
 * Clears a field's hint while the field has focus and puts the hint back when focus leaves. The
 * public constructor binds it to the feedback page's content field, and subclasses pass in other
 * fields.
 */
package com.welrono.guild.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 反馈内容框得到焦点时收起提示文字，失去焦点时放回
 */
public class FeedbackContentFocusListener implements View.OnFocusChangeListener {

	private final EditText field;
	private final CharSequence hint;

	public FeedbackContentFocusListener(FeedBack activity) {
		this(activity.editContent);
	}

	FeedbackContentFocusListener(EditText field) {
		this.field = field;
		// The hint is captured once here, so a hint set on the field later is replaced by this one
		// at the next loss of focus.
		this.hint = field.getHint();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		field.setHint(hasFocus ? null : hint);
	}
}
