/*
 * ScrollView that lets a listener decide, from the current scroll offset, whether it intercepts
 * touches, and reports that offset on each touch it handles. Lifting the finger posts a message to
 * scrollHandler 50 ms later.
 */
package com.welrono.guild.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	int scrollY;
	ScrollListener scrollListener;
	/**
	 * Static, so setting it to 1 on any instance skips the listener check in every MyScrollView.
	 */
	public static int interceptLock = 0;
	Handler scrollHandler = new ScrollHandler(this);

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(interceptLock == 1)
			return super.onInterceptTouchEvent(ev);
		if (scrollListener != null) {
			scrollY = getScrollY();
			// A false answer from the listener makes the view refuse to intercept, leaving the
			// gesture to its children.
			if(scrollListener.onScroll(scrollY))
				return super.onInterceptTouchEvent(ev);
			else
				return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollListener != null) {
			scrollY = getScrollY();
			scrollListener.onScroll(scrollY);
		}
		
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 50);
				break;
	
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	public void setOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
