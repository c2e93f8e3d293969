/*
 * Ranking description page: a single padded TextView showing a string resource.
 */
package com.welrono.guild.classify.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrono.guild.R;

/**
 * 榜单说明
 */
public class RankingDescFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		// setPadding takes pixels, so the margin is 32 px on every side at any screen density.
		text.setPadding(32, 32, 32, 32);
		text.setText(R.string.ranking_desc);
		return text;
	}
}
