/*
 * Shows each string with the platform's simple_list_item_1 layout; ArrayAdapter supplies all row
 * handling.
 */
package com.welrono.common.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 示例列表：每项一行文字
 */
public class GiftDemoAdapter extends ArrayAdapter<String> {

	public GiftDemoAdapter(Context context, List<String> gifts) {
		super(context, android.R.layout.simple_list_item_1, gifts);
	}
}
