/*
 * A ListView that watches its own touches and scroll state to fire two callbacks: refresh when a
 * press is released at least 60 dp lower while the list is at the top, and load when scrolling
 * stops with the last item visible. Nothing here tracks whether a refresh or load is already
 * running, so callers must ignore repeats.
 */
package com.welrono.guild.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 列表：在顶部下拉（超过 60dp）松手时刷新，滚动停在最后一项时加载更多
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	private RefreshListener refreshListener;
	private LoadListener loadListener;
	private float downY;

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers itself as the scroll listener; a later setOnScrollListener call would replace
		// it and stop load-more.
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(LoadListener listener) {
		loadListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// For example, at density 2 the threshold is 120 px: press at y 100, release at 250 with
		// the list unable to scroll up, and onRefresh runs. The event still goes on to ListView.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && refreshListener != null && !canScrollVertically(-1)
				&& ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
			refreshListener.onRefresh();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count check matters because an empty list reports a last visible position of -1,
		// which equals getCount() - 1 and would otherwise trigger a load.
		if (scrollState == SCROLL_STATE_IDLE && loadListener != null && getCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			loadListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
