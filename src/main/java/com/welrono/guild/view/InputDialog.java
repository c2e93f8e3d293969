/*
 * Keeps the inflated layout in contentView, so every lookup and any caller of getContentView work
 * on the same view tree. Callers read the typed text through
 * getContentView().findViewById(R.id.edt_text). Buttons do only what their listeners do, so
 * dismissing is up to the listener.
 */
package com.welrono.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrono.guild.R;

/**
 * 带一个输入框的对话框：标题、提示文字、确定与取消两个按钮
 */
public class InputDialog extends Dialog {

	private final View contentView;

	public InputDialog(Context context, int theme) {
		super(context, theme);
		contentView = View.inflate(context, R.layout.dialog_input, null);
		setContentView(contentView);
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence). A
	 * CharSequence argument reaches the Dialog version and sets the window title instead.
	 */
	public void setTitle(String title) {
		((TextView) contentView.findViewById(R.id.dialog_title)).setText(title);
	}

	public void setHint(String hint) {
		((EditText) contentView.findViewById(R.id.edt_text)).setHint(hint);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		setButton(R.id.btn_positive, text, listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		setButton(R.id.btn_negative, text, listener);
	}

	private void setButton(int id, String text, View.OnClickListener listener) {
		Button button = (Button) contentView.findViewById(id);
		button.setText(text);
		button.setOnClickListener(listener);
	}
}
