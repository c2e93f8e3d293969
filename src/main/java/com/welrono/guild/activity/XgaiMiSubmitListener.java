/*
 * Requires a non-empty trimmed code, then stops the countdown, opens XGaimixin with the extras hao
 * and code, and finishes this page.
 */
package com.welrono.guild.activity;

import android.content.Intent;
import android.view.View;

/**
 * 下一步：带上手机号与验证码转到设置新密码页（验证码由服务器在改密码时核对）
 */
public class XgaiMiSubmitListener implements View.OnClickListener {

	private final XgaiMiActivity activity;

	public XgaiMiSubmitListener(XgaiMiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.codeEdit.getText().toString().trim();
		if (code.length() == 0) {
			activity.hintText.setText("请输入验证码");
			return;
		}
		// Cancelling the timer before finishing stops its ticks from updating this page's button
		// after the page is gone.
		activity.countDownTimer.cancel();
		activity.startActivity(new Intent(activity, XGaimixin.class).putExtra("hao", activity.phone).putExtra("code", code));
		activity.finish();
	}
}
