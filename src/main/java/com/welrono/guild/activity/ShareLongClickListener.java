/*
 * Sends the activity's shareUrl as plain text through a chooser. It returns true to consume the
 * long press, so no ordinary click fires after it.
 */
package com.welrono.guild.activity;

import android.content.Intent;
import android.view.View;

/**
 * 分享页长按二维码：用系统分享发出邀请链接
 */
public class ShareLongClickListener implements View.OnLongClickListener {

	private final ShareActivity activity;

	public ShareLongClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, activity.shareUrl);
		activity.startActivity(Intent.createChooser(send, "分享到"));
		return true;
	}
}
