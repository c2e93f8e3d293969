/*
 * Cancel is wired in the constructor and always dismisses. OK has no default action: setOkListener
 * must be called, and that listener decides when to dismiss, as DuihuanDialog does after a
 * successful exchange.
 */
package com.welrono.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrono.guild.R;

/**
 * 确认对话框：标题、内容，确定（setOkListener）与取消
 */
public class MillionDialog extends Dialog {

	public MillionDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_million);
		findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	/**
	 * A String parameter overloads Dialog.setTitle(CharSequence), so only String calls reach
	 * dialog_title.
	 */
	public void setTitle(String title) {
		((TextView) findViewById(R.id.dialog_title)).setText(title);
	}

	/**
	 * Sets the body text of the dialog; despite the name, no Context is involved.
	 */
	public void setContext(String text) {
		((TextView) findViewById(R.id.dialog_text)).setText(text);
	}

	public void setOkListener(View.OnClickListener listener) {
		findViewById(R.id.dialog_ok).setOnClickListener(listener);
	}
}
