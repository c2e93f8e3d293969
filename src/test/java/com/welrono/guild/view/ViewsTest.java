/*
 * Checks the app's custom views on their own, outside its screens: MyScrollView's listener calls,
 * the two grids that grow to show every row, AutoListView1's load-more and pull-to-refresh, and
 * NoScrollGridView's divider lines. Each view is built in a bare Activity and fed hand-made
 * MotionEvents or scroll states. It is then measured and laid out at fixed sizes, so heights and
 * positions are known numbers. Native graphics mode makes drawing fill a real bitmap whose pixels
 * can be read.
 */
package com.welrono.guild.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.welrono.guild.R;
import com.welrono.guild.my.MyGridView;
import com.welrono.guild.widget.AutoListView1;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own activity.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	private static MotionEvent event(int action) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same and the point is fixed at (10, 10); only the
		// action differs.
		return MotionEvent.obtain(now, now, action, 10, 10, 0);
	}

	@Test
	public void scrollViewAsksItsListenerBeforeInterceptingAndReportsAfterALift() {
		MyScrollView scrollView = new MyScrollView(activity);
		final List<Integer> calls = new ArrayList<Integer>();
		scrollView.setOnScrollListener(new ScrollListener() {
			@Override
			public boolean onScroll(int scrollY) {
				calls.add(scrollY);
				return false;
			}
		});
		// On a down the listener is asked once, and while it answers false the touch is not
		// intercepted.
		assertFalse(scrollView.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN)));
		assertEquals(1, calls.size());

		scrollView.onTouchEvent(event(MotionEvent.ACTION_UP));
		int afterLift = calls.size();
		// The extra report after a lift appears only once the main looper has run 60 ms further,
		// so it is posted with a delay rather than sent at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		assertEquals(afterLift + 1, calls.size());
	}

	private GridView layOut(GridView grid, int items) {
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < items; i++) {
			data.add("item " + i);
		}
		// Two columns of 50 px rows in a 400 px width, measured with at most 100 px of height: 7
		// items make 4 rows, or 200 px, so a grid that measures 200 has gone past the limit to
		// show every row.
		grid.setNumColumns(2);
		grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, data) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
				// White cells let the divider test tell drawn lines from the cell background.
				view.setBackgroundColor(Color.WHITE);
				return view;
			}
		});
		grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
		grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
		return grid;
	}

	@Test
	public void gridsLayOutEveryRow() {
		for (GridView grid : new GridView[] {new MyGridView(activity), new NoScrollGridView(activity)}) {
			layOut(grid, 7);
			assertEquals(200, grid.getMeasuredHeight());
			// All 7 items got child views; none were left out for lack of space.
			assertEquals(7, grid.getChildCount());
		}
	}

	private AutoListView1 autoList() {
		AutoListView1 list = new AutoListView1(activity);
		// Three short rows fit the 800 px height, so the last row is on screen and an idle report
		// counts as reaching the end.
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
		activity.setContentView(list);
		layOut(list);
		return list;
	}

	private static void layOut(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 800);
	}

	/** A finger put down at the first y, moved through the others and lifted at the last. */
	private static void drag(View view, int... ys) {
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < ys.length; i++) {
			// A single y gives only a down; two give a down and an up with no move.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Events are 20 ms apart, all at x = 10 and sharing the first event's down time.
			view.onTouchEvent(MotionEvent.obtain(now, now + i * 20, action, 10, ys[i], 0));
		}
	}

	@Test
	public void autoListLoadsMoreAgainAfterAQuickFinishAndAfterLoadIsEnabled() {
		AutoListView1 list = autoList();
		int[] loads = {0};
		list.setOnLoadListener1(() -> {
			loads[0]++;
			// Finishing inside the callback makes the load end before onScrollStateChanged
			// returns.
			list.finishLoadMore();
		});
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Both idle reports loaded, so a finished load frees the list for the next one.
		assertEquals(2, loads[0]);
		// After load is enabled and the list is laid out again, an idle report must still load.
		list.setLoadEnable(true);
		layOut(list);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(3, loads[0]);
	}

	@Test
	public void autoListRefreshesOnlyAfterAPullPastItsHeaderAndThenShowsIt() {
		AutoListView1 list = autoList();
		int[] refreshes = {0};
		list.setOnRefreshListener1(() -> refreshes[0]++);
		// The header is the pull icon's parent; its top padding while hidden is kept for
		// comparison.
		View header = (View) list.findViewById(R.id.pull_icon1).getParent();
		int hidden = header.getPaddingTop();
		// A 6 px pull, from 100 to 106, falls short: no refresh, and the header keeps its hidden
		// padding.
		drag(list, 100, 104, 106, 106);
		assertEquals(0, refreshes[0]);
		assertEquals(hidden, header.getPaddingTop());

		// A 420 px pull, from 100 to 520, goes past the header: one refresh, a top padding of at
		// least 0 so the header shows, and the refreshing text.
		drag(list, 100, 110, 500, 520, 520);
		assertEquals(1, refreshes[0]);
		assertTrue(header.getPaddingTop() >= 0);
		assertEquals("正在刷新…", ((TextView) header.findViewById(R.id.state_tv1)).getText().toString());
	}

	@Test
	public void noScrollGridDrawsDividerLines() {
		// Three items in two columns make two 50 px rows of 200 px cells, filling the 400 by 100
		// bitmap.
		GridView grid = layOut(new NoScrollGridView(activity), 3);
		Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
		grid.draw(new Canvas(bitmap));
		// first.getRight() lies on the column border and first.getBottom() on the row border,
		// while (100, 25) is inside the first cell, clear of both.
		View first = grid.getChildAt(0);
		// the hairlines fall on pixel edges, so they show blended into the white cells
		assertNotEquals(Color.WHITE, bitmap.getPixel(first.getRight(), 25));
		assertNotEquals(Color.WHITE, bitmap.getPixel(100, first.getBottom()));
		assertEquals(Color.WHITE, bitmap.getPixel(100, 25));
	}
}
