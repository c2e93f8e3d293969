/*
 * Polls the view's scroll offset every 5 ms by sending itself messages until two readings match,
 * meaning scrolling has stopped. Each reading, including the final unchanged one, goes to
 * scrollListener. It shares the scrollY and scrollListener fields with MyScrollView.
 */
package com.welrono.guild.view;

import android.os.Handler;
import android.os.Message;

/**
 * 手指抬起后跟踪惯性滚动，直到停止，每次把位置交给 ScrollListener
 */
public class ScrollHandler extends Handler {

	private final MyScrollView scrollView;

	public ScrollHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		int scrollY = scrollView.getScrollY();
		// A changed reading is stored and another check is scheduled; an equal one means scrolling
		// stopped, and no further message is sent.
		if (scrollView.scrollY != scrollY) {
			scrollView.scrollY = scrollY;
			sendMessageDelayed(obtainMessage(), 5);
		}
		if (scrollView.scrollListener != null) {
			// The listener's return value is ignored here.
			scrollView.scrollListener.onScroll(scrollY);
		}
	}
}
