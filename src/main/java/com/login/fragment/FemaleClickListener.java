/*
 * Male selection logic with sex "1", so the female icon shows as selected.
 */
package com.login.fragment;

/**
 * 选择性别：点女性一栏选女（sex 为 "1"）
 */
public class FemaleClickListener extends MaleClickListener {

	public FemaleClickListener(RegistActivityActivity activity) {
		super(activity, "1");
	}
}
