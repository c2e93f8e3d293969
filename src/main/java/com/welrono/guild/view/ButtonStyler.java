/*
 * Dims the button to 60% opacity on press and restores full opacity on release or cancel.
 */
package com.welrono.guild.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * 图片按钮的按下效果：按住时变暗，松开恢复
 */
public class ButtonStyler {

	public static void applyStyle(ImageButton button) {
		// Replaces any touch listener already set on the button.
		button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setAlpha(0.6f);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setAlpha(1f);
				}
				// 不消费，点击照常
				return false;
			}
		});
	}
}
