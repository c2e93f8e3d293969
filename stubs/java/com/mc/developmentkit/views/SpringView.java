package com.mc.developmentkit.views;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the development kit's SpringView (the kit is not served): the SpringView stand-in. */
public class SpringView extends com.liaoinstan.springview.widget.SpringView {

	public SpringView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
