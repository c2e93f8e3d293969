/*
 * Plain message holder that carries a countdown state and its display text.
 */
package com.welrono.bean;

/**
 * 验证码倒计时的消息（TimeService 每秒发一次）：state 为 2 时正在倒计时，time 为显示的文字
 */
public class EvenBean {
	public int state;
	public String time;

	public EvenBean(int state, String time) {
		this.state = state;
		this.time = time;
	}
}
