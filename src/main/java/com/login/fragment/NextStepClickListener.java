/*
 * Compares the typed SMS code with the code passed in from the earlier server reply. Only on an
 * exact match does it stop the resend countdown, open the password page with the phone and code,
 * and finish this page.
 */
package com.login.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;

/**
 * 下一步：输入的验证码与发来的一致才转到设置密码页
 */
public class NextStepClickListener implements View.OnClickListener {

	private final RegistActivityMainActivity activity;
	private final String code;

	public NextStepClickListener(RegistActivityMainActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		String input = ((EditText) activity.findViewById(R.id.et_sms_code)).getText().toString().trim();
		if (!input.equals(code)) {
			Utils.showToast("验证码错误");
			return;
		}
		// Cancelling first stops later ticks from writing to this page's countdown views after it
		// finishes.
		activity.countDownTimer.cancel();
		activity.startActivity(new Intent(activity, RegistActivityActivity.class)
				.putExtra("phone", activity.phone).putExtra("code", code));
		activity.finish();
	}
}
