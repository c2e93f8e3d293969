package com.mc.developmentkit.views;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultFooter;

/** Stand-in for the development kit's load-more footer (the kit is not served). */
public class SimpleFooter extends DefaultFooter {

	public SimpleFooter(Context context) {
		super(context);
	}
}
