/*
 * A dialog built on the confirm_dialog layout; the text and both buttons are set after
 * construction through the setters. Neither button has a default action, so each listener has to
 * dismiss the dialog itself if it should close.
 */
package com.welrono.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrono.guild.R;

/**
 * 确认对话框：标题、提示与确定、取消两个按钮
 */
public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.confirm_dialog);
	}

	/**
	 * Overrides Dialog.setTitle, so the text goes into the layout's dialog_title instead of the
	 * window title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		((TextView) findViewById(R.id.dialog_title)).setText(title);
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.dialog_message)).setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		setButton(R.id.dialog_ok, text, listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		setButton(R.id.dialog_cancel, text, listener);
	}

	private void setButton(int id, String text, View.OnClickListener listener) {
		// Casting to TextView also accepts a Button, since Button extends TextView.
		TextView button = (TextView) findViewById(id);
		button.setText(text);
		button.setOnClickListener(listener);
	}
}
