/*
 * Behaves exactly like EditorActionListener and adds no code of its own.
 */
package com.welrono.user_center;

/**
 * 键盘回车键：与点提交按钮相同（同 EditorActionListener）
 */
public class KeyListener extends EditorActionListener {

	public KeyListener(ForgetPasswordActivity activity) {
		super(activity);
	}
}
