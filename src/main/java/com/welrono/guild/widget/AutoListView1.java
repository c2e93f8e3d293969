/*
 * ListView with a pull-down refresh header and a footer that triggers loading more. The header is
 * measured once and hidden by a negative top padding equal to its height; a drag that starts with
 * the first row visible walks the states from normal through two ready states, moving the header
 * with the finger, and a release in the second ready state shows the spinner and calls the refresh
 * listener. When scrolling stops with the footer as the last visible row, the load listener is
 * called once; setResultSize decides whether more pages remain and which footer widgets show.
 */
package com.welrono.guild.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;

/**
 * listView下拉刷新 添加滚动到底部自动加载更多
 */
public class AutoListView1 extends ListView implements AbsListView.OnScrollListener {

	/**
	 * READY1 is pulled but short of the commit distance, READY2 is past it, and REFRESHING waits
	 * for onRefreshComplete.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY1 = 1;
	private static final int STATE_READY2 = 2;
	private static final int STATE_REFRESHING = 3;

	/** 加载更多用于调用 */
	private OnLoadListener loadListener;
	private OnRefreshListener refreshListener;
	private View footerView;
	private View headerView;
	private TextView headerText;
	private TextView emptyHint;
	private TextView endText;
	private TextView updateTimeText;
	private TextView loadingText;
	private ImageView arrowIcon;
	private ProgressBar headerProgress;
	private ProgressBar footerProgress;
	private RotateAnimation flipUp;
	private RotateAnimation flipDown;
	/** 每一页多少个 */
	private int pageSize;
	/** 刷新顶部初始状态 */
	private int refreshState;
	/**
	 * Recorded only when the first visible item is 0; pull distances are measured from it.
	 */
	private int touchDownY;
	private int firstVisibleItem;
	/**
	 * The header's own top padding from its layout, saved before it is overwritten so REFRESHING
	 * can restore it.
	 */
	private int headerPaddingTop;
	private int headerHeight;
	private int scrollState;
	private boolean noMoreData;
	private boolean loadingMore;
	// 是否支持滚动到底部自动加载数据
	private boolean loadEnable = true;
	private boolean touching;
	private LayoutInflater inflater;
	public AutoListView1(Context context) {
		super(context);
		// Default page size that setResultSize compares result counts with.
		pageSize = 10;
		initViews(context);
	}

	public AutoListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		pageSize = 10;
		initViews(context);
	}

	public AutoListView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pageSize = 10;
		initViews(context);
	}

	private void initViews(Context context) {
		// Rotates the arrow about its centre over 100 ms; fillAfter keeps the final angle after
		// the animation ends.
		flipUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipUp.setInterpolator(new LinearInterpolator());
		flipUp.setDuration(100L);
		flipUp.setFillAfter(true);
		flipDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipDown.setInterpolator(new LinearInterpolator());
		flipDown.setDuration(100L);
		flipDown.setFillAfter(true);

		inflater = LayoutInflater.from(context);
		// Inflated without a parent, so these views have no layout params yet; measureView
		// supplies defaults for that case.
		footerView = inflater.inflate(R.layout.speed_right_menu_item, null);
		loadingText = (TextView) footerView.findViewById(R.id.tv_no_resource);
		emptyHint = (TextView) footerView.findViewById(R.id.tv_no_resource_1);
		endText = (TextView) footerView.findViewById(R.id.tv_divider_label);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.load_progress);

		headerView = inflater.inflate(R.layout.auto_list_view1, null);
		arrowIcon = (ImageView) headerView.findViewById(R.id.pull_icon1);
		headerText = (TextView) headerView.findViewById(R.id.state_tv1);
		updateTimeText = (TextView) headerView.findViewById(R.id.updated_at1);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.head_progressbar);

		headerPaddingTop = headerView.getPaddingTop();
		// The header is not laid out yet, so its height comes from an explicit measure pass;
		// getHeight would still be 0.
		measureView(headerView);
		// 初始顶页不可见
		headerHeight = headerView.getMeasuredHeight();
		setHeaderTopPadding(-headerHeight);

		// Both are added in the constructor, before any adapter can be set.
		addHeaderView(headerView);
		addFooterView(footerView);

		setOnScrollListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull can only start when the top row is the first visible one; otherwise the
				// touch just scrolls the list.
				if(firstVisibleItem == 0) {
					touching = true;
					touchDownY = (int) ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// On release, READY1 springs the header back and READY2 commits to a refresh.
				if(refreshState == STATE_READY1) {
					refreshState = STATE_NORMAL;
					updateHeaderView();
				} else if(refreshState == STATE_READY2) {
					refreshState = STATE_REFRESHING;
					updateHeaderView();
					// 触发下拉刷新
					notifyRefresh();
				}
				touching = false;
				break;
			case MotionEvent.ACTION_MOVE:
				updatePullState(ev);
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void updatePullState(MotionEvent ev) {
		if(!touching)
			return;

		int touchCurrLayoutY = (int) ev.getY() - touchDownY;
		// Example with a 100 px header: a 60 px pull gives padding -40, so 40 px shows; a 120 px
		// pull reaches 100 + 20, switches to READY2 and gives padding 20.
		int delayScrollY = touchCurrLayoutY - headerHeight;
		int oldState = refreshState;
		switch (refreshState) {
			case STATE_NORMAL:
				// Entering READY1 does not move the header yet; the next move event does.
				if(touchCurrLayoutY > 0) {
					refreshState = STATE_READY1;
				}
				break;
			case STATE_READY1:
				// The header follows the finger. Past the header height plus 20 px it becomes READY2,
				// and at or above the starting point NORMAL.
				setHeaderTopPadding(delayScrollY);
				if(touchCurrLayoutY >= headerHeight + 20) {
					refreshState = STATE_READY2;
				} else if(touchCurrLayoutY <= 0) {
					refreshState = STATE_NORMAL;
				}
				break;
			case STATE_READY2:
				setHeaderTopPadding(delayScrollY);
				if(touchCurrLayoutY > 0 && touchCurrLayoutY < headerHeight + 20) {
					refreshState = STATE_READY1;
				} else if(touchCurrLayoutY <= 0) {
					refreshState = STATE_NORMAL;
				}
				break;
		}
		// Header views are rebuilt only on a state change, so each arrow animation starts once per
		// transition, not on every move.
		if(refreshState != oldState) {
			updateHeaderView();
		}
	}

	/**
	 * Measure the view and its content to determine the measured width and the
	 * measured height.
	 * 
	 * @param child
	 *            The view to measure.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if(lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED, so the width is left unconstrained unless lp.width is
		// a fixed size.
		int childWidth = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int childHeight;
		int lpHeight = lp.height;
		// A fixed positive height is measured exactly; MATCH_PARENT, WRAP_CONTENT or 0 let the
		// header take the height its content needs.
		if(lpHeight > 0) {
			childHeight = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidth, childHeight);
	}

	/**
	 * Used for set top padding of header view
	 * 
	 * @param topPadding
	 *            Top padding value
	 */
	private void setHeaderTopPadding(int topPadding) {
		// A negative top padding pushes the content above the row's top edge, which is how the
		// header is hidden or partly shown.
		headerView.setPadding(headerView.getPaddingLeft(), topPadding, headerView.getPaddingRight(), headerView.getPaddingBottom());
		headerView.invalidate();
	}

	/**
	 * Check if need to load more data
	 * 
	 * @param view
	 *            AbsListView
	 * @param scrollState
	 *            Scroll state
	 */
	private void checkLoadMore(AbsListView view, int scrollState) {
		if(!loadEnable) {
			return;
		}
		try {
			// Checked only once scrolling has stopped, so passing the footer during a fling does
			// not load.
			if(scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				// getPositionForView gives the footer's position in the list; equality means the
				// footer row is the last one on screen.
				if(!loadingMore && view.getLastVisiblePosition() == view.getPositionForView(footerView) && !noMoreData) {
					// The flag is set before the listener runs and stays set until finishLoadMore
					// is called, which blocks every further trigger.
					loadingMore = true;
					notifyLoadMore();
				}
			}
		} catch (Exception e) {
		}
	}

	/** 更新刷新状态 */
	private void updateHeaderView() {
		switch (refreshState) {
			case STATE_NORMAL:
				// Hides the header again and points the arrow back down.
				setHeaderTopPadding(-headerHeight);
				headerText.setText(R.string.xlistview_header_hint_normal);
				headerProgress.setVisibility(View.GONE);
				arrowIcon.clearAnimation();
				arrowIcon.setImageResource(R.drawable.listview_arrow_down);
				break;
			case STATE_READY1:
				arrowIcon.setVisibility(View.VISIBLE);
				headerText.setVisibility(View.VISIBLE);
				updateTimeText.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
				headerText.setText(R.string.xlistview_header_hint_normal);
				arrowIcon.clearAnimation();
				arrowIcon.setAnimation(flipDown);
				break;
			case STATE_READY2:
				headerText.setText(R.string.xlistview_header_hint_ready);
				arrowIcon.clearAnimation();
				arrowIcon.setAnimation(flipUp);
				break;
			case STATE_REFRESHING:
				// Holds the header fully shown, with its own top padding, until onRefreshComplete.
				setHeaderTopPadding(headerPaddingTop);
				arrowIcon.clearAnimation();
				arrowIcon.setVisibility(View.GONE);
				headerProgress.setVisibility(View.VISIBLE);
				headerText.setText(R.string.xlistview_header_hint_loading);
				break;
		}
	}

	public void notifyRefresh() {
		if(refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void onRefreshComplete(String updateTime) {
		// The time shown is Utils.getCurrentTime() at the moment of completion, placed into the
		// last-updated string.
		updateTimeText.setText(getContext().getString(R.string.xlistview_header_last_time, Utils.getCurrentTime()));
		refreshState = STATE_NORMAL;
		updateHeaderView();
	}

	public void notifyLoadMore() {
		if(loadListener != null) {
			loadListener.onLoadMore();
		}
	}

	// 加载完成 -收起
	public void collapseHeader() {
		onRefreshComplete(Utils.getCurrentTime());
	}

	/**
	 * When the loading more work finished this method should be called
	 */
	public void finishLoadMore() {
		// Until this is called, checkLoadMore never triggers another load.
		loadingMore = false;
	}

	public int getPageSize() {
		return pageSize;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		checkLoadMore(view, scrollState);
	}

	public void setLoadEnable(boolean enable) {
		loadEnable = enable;
		// false takes the footer away; true puts it back at the end of the list.
		removeFooterView(footerView);
		if(enable) {
			addFooterView(footerView);
		}
	}

	public void setOnLoadListener1(OnLoadListener l) {
		// Turns loading back on but does not re-add a footer taken away by setLoadEnable(false).
		loadEnable = true;
		loadListener = l;
	}

	public void setOnRefreshListener1(OnRefreshListener l) {
		refreshListener = l;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setResultSize(int resultSize) {
		// With the default page size 10, a count of 0 ends paging and shows the empty hint, 4 ends
		// paging and shows loadingText, and exactly 10 keeps paging on with the progress bar and
		// end label. Counts above 10 or below 0 change nothing.
		if(resultSize == 0) {
			noMoreData = true;
			loadingText.setVisibility(View.GONE);
			footerProgress.setVisibility(View.GONE);
			endText.setVisibility(View.GONE);
			emptyHint.setVisibility(View.VISIBLE);
		} else if(resultSize > 0 && resultSize < pageSize) {
			noMoreData = true;
			loadingText.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.GONE);
			endText.setVisibility(View.GONE);
			emptyHint.setVisibility(View.GONE);
		} else if(resultSize == pageSize) {
			noMoreData = false;
			loadingText.setVisibility(View.GONE);
			footerProgress.setVisibility(View.VISIBLE);
			endText.setVisibility(View.VISIBLE);
			emptyHint.setVisibility(View.GONE);
		}
	}
}
