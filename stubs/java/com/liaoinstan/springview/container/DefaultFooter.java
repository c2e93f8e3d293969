package com.liaoinstan.springview.container;

import android.content.Context;

/** Stand-in for the SpringView library's footer: a line of text shown while loading more. */
public class DefaultFooter extends DefaultHeader {

	public DefaultFooter(Context context) {
		super(context);
		setText("正在加载...");
	}
}
