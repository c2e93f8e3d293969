package com.welrono.guild.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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

import com.welrono.guild.my.MyGridView;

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

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	private static MotionEvent event(int action) {
		long now = SystemClock.uptimeMillis();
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
		assertFalse(scrollView.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN)));
		assertEquals(1, calls.size());

		scrollView.onTouchEvent(event(MotionEvent.ACTION_UP));
		int afterLift = calls.size();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		assertEquals(afterLift + 1, calls.size());
	}

	private GridView layOut(GridView grid, int items) {
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < items; i++) {
			data.add("item " + i);
		}
		grid.setNumColumns(2);
		grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, data) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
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
			assertEquals(7, grid.getChildCount());
		}
	}

	@Test
	public void noScrollGridDrawsDividerLines() {
		GridView grid = layOut(new NoScrollGridView(activity), 3);
		Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
		grid.draw(new Canvas(bitmap));
		View first = grid.getChildAt(0);
		// the hairlines fall on pixel edges, so they show blended into the white cells
		assertNotEquals(Color.WHITE, bitmap.getPixel(first.getRight(), 25));
		assertNotEquals(Color.WHITE, bitmap.getPixel(100, first.getBottom()));
		assertEquals(Color.WHITE, bitmap.getPixel(100, 25));
	}
}
