/*
 * Sets up the password-recovery screen. After the layout is inflated, initViews configures the
 * shared title bar, finds the phone field, hint text and submit button, and hands this activity to
 * separate text, editor, key and click listener objects. Fields such as phone, canSend and handler
 * are package-private, so those listener classes in the same package can reach them. isValidPhone
 * is static, so it can be called without an instance.
 */
package com.welrono.user_center;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends Activity {
	
	EditText phoneEdit;
	private Button submitButton;
	TextView hintView;
	String phone;
	/**
	 * Starts as true; nothing in this class changes it.
	 */
	boolean canSend = true;
	
	Handler handler = new ForgetHandler(this);
	
	private void initViews() {
		TitleBarManager m = TitleBarManager.getInstance();
		m.attach(this);
		m.init();
		m.setTitle("找回密码");
		
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		hintView = (TextView) findViewById(R.id.hint_view);
		submitButton = (Button) findViewById(R.id.submit_button);
		
		//绑定监听器
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		phoneEdit.setOnEditorActionListener(new EditorActionListener(this));
		phoneEdit.setOnKeyListener(new KeyListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	public static boolean isValidPhone(String s) {
		// Null and "" both return false here, so matches is never called on null.
		if (TextUtils.isEmpty(s)) {
			return false;
		}
		
		// matches() tests the whole string. The string must be 11 digits: 1, then 3, 5 or 8, then
		// nine more digits. For example, 13812345678 passes, while 12812345678 and 1381234567
		// fail.
		String regex = "[1][358]\\d{9}";
		return s.matches(regex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_forget_password);
		initViews();
	}
}
