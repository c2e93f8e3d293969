/*
 * Holds a GameDetailsActivity and one image path; a tap starts a view intent on that path from the
 * activity.
 */
package com.welrono.guild.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点截图：用系统的看图程序打开大图
 */
class ScreenshotClickListener implements View.OnClickListener {

	private final GameDetailsActivity activity;
	private final String imagePath;

	ScreenshotClickListener(GameDetailsActivity activity, String imagePath) {
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	public void onClick(View v) {
		// setDataAndType sets both at once, since setData and setType each clear the other.
		activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(imagePath), "image/*"));
	}
}
