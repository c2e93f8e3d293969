/*
 * Backs the reason grid with the activity's items list, which it reads on every call. Toggling an
 * item and calling notifyDataSetChanged therefore redraws that cell in the other colour. Cells are
 * plain centred TextViews, made on demand and recycled.
 */
package com.welrono.guild.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrono.guild.R;

/**
 * 一键反馈的原因格子：勾选的与未勾选的底色不同
 */
public class FeedbackAdapter extends BaseAdapter {

	private final OneKeyFeedbackActivity activity;

	public FeedbackAdapter(OneKeyFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast to TextView, which holds because getView only ever creates
		// TextViews.
		TextView view = convertView == null ? new TextView(activity) : (TextView) convertView;
		FeedbackItem item = activity.items.get(position);
		// Text, gravity, padding and background are set again on every bind, so a recycled cell
		// never keeps values from its last position; the padding is 24 px top and bottom.
		view.setText(item.text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 24, 0, 24);
		view.setBackgroundResource(item.selected ? R.color.reason_checked : R.color.reason_unchecked);
		return view;
	}
}
