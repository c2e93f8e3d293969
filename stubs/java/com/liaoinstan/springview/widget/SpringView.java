package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the SpringView library (not served by any registry here): a pull-to-refresh frame
 * around one scrolling child. Pulling down at the top past the header's height calls
 * OnFreshListener.onRefresh(), pulling up at the bottom calls onLoadmore(); the header or footer
 * shows until onFinishFreshAndLoad(). Only the members the app calls.
 */
public class SpringView extends FrameLayout {

	public enum Type { OVERLAP, FOLLOW }

	public interface OnFreshListener {
		void onRefresh();

		void onLoadmore();
	}

	private OnFreshListener listener;
	private View header, footer;
	private Type type = Type.OVERLAP;
	private float downY;
	private final int touchSlop;
	private final int threshold;

	public SpringView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setType(Type type) {
		this.type = type;
	}

	public void setListener(OnFreshListener listener) {
		this.listener = listener;
	}

	public void setHeader(View header) {
		this.header = replace(this.header, header, android.view.Gravity.TOP);
	}

	public void setFooter(View footer) {
		this.footer = replace(this.footer, footer, android.view.Gravity.BOTTOM);
	}

	private View replace(View old, View view, int gravity) {
		if (old != null) {
			removeView(old);
		}
		view.setVisibility(GONE);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
		return view;
	}

	/** Hides the header and footer after a refresh or a load. */
	public void onFinishFreshAndLoad() {
		for (View view : new View[] {header, footer}) {
			if (view != null) {
				view.setVisibility(GONE);
			}
		}
		content().setTranslationY(0);
	}

	private View content() {
		return getChildAt(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			return false;
		}
		float dy = ev.getY() - downY;
		return ev.getAction() == MotionEvent.ACTION_MOVE
				&& (dy > touchSlop && !content().canScrollVertically(-1)
				|| dy < -touchSlop && !content().canScrollVertically(1));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				// Only FOLLOW moves the content here; the library's SpringView moves it in OVERLAP
				// too, with the header lying beneath.
				if (type == Type.FOLLOW) {
					content().setTranslationY(dy / 2);
				}
				return true;
			case MotionEvent.ACTION_UP:
				content().setTranslationY(0);
				if (listener != null && dy / 2 > threshold) {
					// The header shows only after the release here; the library reveals it during
					// the pull.
					show(header);
					listener.onRefresh();
				} else if (listener != null && -dy / 2 > threshold) {
					show(footer);
					listener.onLoadmore();
				}
				return true;
			default:
				return true;
		}
	}

	private void show(View view) {
		if (view != null) {
			view.setVisibility(VISIBLE);
		}
	}
}
