/*
 * Runs one 60-second countdown at a time and broadcasts its text through EventBus, not through
 * binding, since onBind returns null. StratTime cancels any earlier timer first, so only the
 * latest countdown posts events.
 */
package com.welrono.guild.manager;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.welrono.bean.EvenBean;

import de.greenrobot.event.EventBus;

/**
 * 验证码倒计时：StratTime() 倒数 60 秒，每秒经 EventBus 发一个 EvenBean（state 为 2），
 * 结束时发 "重新获取验证码"（state 为 1）
 */
public class TimeService extends Service {

	private static TimeService instance;
	private CountDownTimer timer;

	public static synchronized TimeService getInstance() {
		if (instance == null) {
			instance = new TimeService();
		}
		return instance;
	}

	/** 重新开始倒计时，正在进行的那次作废 */
	public void StratTime() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up to whole seconds. For example, 59400 ms left gives (59400 + 999) /
				// 1000 = 60, so the first tick reads 60 instead of 59.
				EventBus.getDefault().post(new EvenBean(2, (millisUntilFinished + 999) / 1000 + "秒后重新获取"));
			}

			@Override
			public void onFinish() {
				EventBus.getDefault().post(new EvenBean(1, "重新获取验证码"));
			}
		}.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
