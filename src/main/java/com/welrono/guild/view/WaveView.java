/*
 * Each onDraw builds a filled wave path and schedules the next redraw 50 ms later, so the wave
 * animates at about 20 frames a second as long as the view keeps being drawn.
 */
package com.welrono.guild.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 个人中心头部的波浪：一道半透明的正弦波缓缓流动
 */
public class WaveView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private float phase;

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0x66FFFFFF);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		path.reset();
		path.moveTo(0, h);
		for (int x = 0; x <= w; x += 4) {
			// Exactly one sine period spans the width, sampled every 4 px, with an amplitude of
			// h/4 around the middle. For example, h = 100 keeps the crest between y 25 and 75.
			// Math.max(w, 1) avoids dividing by zero before layout.
			path.lineTo(x, h / 2f + (float) Math.sin(x * 2 * Math.PI / Math.max(w, 1) + phase) * h / 4f);
		}
		path.lineTo(w, h);
		path.close();
		canvas.drawPath(path, paint);
		// 0.1 radians per frame; 2π / 0.1 ≈ 63 frames, about 3.1 s for the wave to shift by one
		// full period.
		phase += 0.1f;
		postInvalidateDelayed(50);
	}
}
