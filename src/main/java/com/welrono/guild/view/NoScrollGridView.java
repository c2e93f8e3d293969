/*
 * GridView that measures to the height of all its rows and, after drawing its children, strokes
 * divider lines in the divider_line_bg colour between cells, also across the empty cells of a
 * short last row.
 */
package com.welrono.guild.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.welrono.guild.R;

public class NoScrollGridView extends GridView {
	
	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NoScrollGridView(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View gridItem = getChildAt(0);
		// nothing to outline while the grid has no laid-out items
		if (gridItem == null || gridItem.getWidth() == 0) {
			return;
		}
		int gridWid = getWidth();
		int gridItemWid = gridItem.getWidth();
		// Items per row, from widths: a 300 px grid with 100 px items gives 3.
		int rowCount = gridWid/gridItemWid;
		int childCount = getChildCount();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getContext().getResources().getColor(R.color.divider_line_bg));
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// With 3 per row and 7 items, indexes 2 and 5 end a row and get only a bottom line,
			// index 6 sits in the short last row (7 > 7 - 1) and gets only a right line, and the
			// rest get both.
			if((i+1)%rowCount == 0) {
				canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
			} else if((i+1) > childCount-childCount%rowCount) {
				canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
			} else {
				canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
				canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
			}
		}
		// A short last row gets vertical lines at the last item's right edge plus whole item
		// widths; 7 items at 3 per row draw 2 such lines.
		if(childCount%rowCount != 0) {
			for (int i = 0; i < (rowCount - childCount%rowCount); i++) {
				View child = getChildAt(childCount-1);
				canvas.drawLine(child.getRight() + child.getWidth()*i, child.getTop(), child.getRight() + child.getWidth()*i, child.getBottom(), paint);
			}
		}
	}
}
