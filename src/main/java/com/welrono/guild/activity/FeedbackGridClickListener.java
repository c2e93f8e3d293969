/*
 * Flips the selected flag of the tapped reason in place, then asks the adapter to redraw, which
 * recolours that cell. A second tap returns the reason to its earlier state, and the position
 * indexes activity.items directly.
 */
package com.welrono.guild.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 一键反馈：点一个原因勾选或取消
 */
public class FeedbackGridClickListener implements AdapterView.OnItemClickListener {

	private final OneKeyFeedbackActivity activity;

	public FeedbackGridClickListener(OneKeyFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FeedbackItem item = activity.items.get(position);
		item.selected = !item.selected;
		activity.adapter.notifyDataSetChanged();
	}
}
