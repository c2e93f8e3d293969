package com.mc.developmentkit.views;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultHeader;

/** Stand-in for the development kit's refresh header (the kit is not served). */
public class SimpleHeader extends DefaultHeader {

	public SimpleHeader(Context context) {
		super(context);
	}
}
