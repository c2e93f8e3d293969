/*
 * Passes every scroll change, after ScrollView's own handling, to a single listener. A new
 * listener replaces the old one, and null stops the notifications.
 */
package com.welrono.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时通知监听者的 ScrollView（首页滚动时标题栏渐变）
 */
public class NotifyingScrollView extends ScrollView {

	public interface OnScrollChangedListener {
		/**
		 * l and t are the new horizontal and vertical offsets; oldl and oldt are the previous
		 * ones.
		 */
		void OnScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
	}

	private OnScrollChangedListener listener;

	public NotifyingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.OnScrollChanged(this, l, t, oldl, oldt);
		}
	}
}
