/*
 * Updates both gender icons and stores the chosen sex code on the registration activity, which
 * RegisterClickListener later passes to registerUser.
 */
package com.login.fragment;

import android.view.View;

import com.welrono.guild.R;

/**
 * 选择性别：点男性一栏选男（sex 为 "0"），FemaleClickListener 选女
 */
public class MaleClickListener implements View.OnClickListener {

	private final RegistActivityActivity activity;
	private final String sex;

	public MaleClickListener(RegistActivityActivity activity) {
		this(activity, "0");
	}

	MaleClickListener(RegistActivityActivity activity, String sex) {
		this.activity = activity;
		this.sex = sex;
	}

	@Override
	public void onClick(View v) {
		// Any code other than "0" counts as female. Each click sets both icons, so exactly one
		// shows as selected.
		boolean male = sex.equals("0");
		activity.ivMale.setBackgroundResource(male ? R.drawable.icon_male_selected : R.drawable.icon_male_unselected);
		activity.ivFemale.setBackgroundResource(male ? R.drawable.icon_female_unselected : R.drawable.icon_female_selected);
		activity.sex = sex;
	}
}
