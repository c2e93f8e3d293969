/*
 * Drives the resend prompt. Each tick shows the whole seconds left and hides the resend button, so
 * it stays hidden for the whole countdown; finishing shows it again.
 */
package com.login.fragment;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 重新发送倒计时：计时中显示剩余秒数，结束后显示重新发送按钮
 */
public class SmsCountDownTimer extends CountDownTimer {

	private final RegistActivityMainActivity activity;

	public SmsCountDownTimer(RegistActivityMainActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates: 59500 ms left shows 59.
		activity.tvCountdown.setText(millisUntilFinished / 1000 + "秒后可重新发送");
		activity.btnResend.setVisibility(View.GONE);
	}

	@Override
	public void onFinish() {
		activity.tvCountdown.setText("没有收到验证码？");
		activity.btnResend.setVisibility(View.VISIBLE);
	}
}
