/*
 * Keeps the activity's timeout field in whole seconds left and keeps the resend button in step
 * with it.
 */
package com.welrono.guild.activity;

import android.os.CountDownTimer;

/**
 * 验证码倒计时：计时中重发按钮不可点并显示剩余秒数，结束后恢复
 */
public class XgaiMiCountDownTimer extends CountDownTimer {

	private final XgaiMiActivity activity;

	public XgaiMiCountDownTimer(XgaiMiActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,600 ms left gives 59, and onFinish sets timeout back
		// to 0.
		activity.timeout = (int) (millisUntilFinished / 1000);
		// The button is disabled on every tick, so even if something re-enables it during the
		// count, the next tick disables it again.
		activity.resendButton.setEnabled(false);
		activity.resendButton.setText(activity.timeout + "秒后重发");
	}

	@Override
	public void onFinish() {
		activity.timeout = 0;
		activity.resendButton.setEnabled(true);
		activity.resendButton.setText("重新获取");
	}
}
