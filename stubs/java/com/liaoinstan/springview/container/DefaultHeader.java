package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the SpringView library's header: a line of text shown while refreshing. */
public class DefaultHeader extends TextView {

	/**
	 * A plain TextView here, unlike the library's header with its arrow and progress.
	 */
	public DefaultHeader(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setPadding(0, 24, 0, 24);
		setText("正在刷新...");
	}
}
