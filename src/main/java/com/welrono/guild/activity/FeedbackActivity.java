/*
 * A feedback form whose submit button only shows a "提交" toast. onClick does not read either text
 * field.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

public class FeedbackActivity extends Activity implements View.OnClickListener {

	private EditText editFeedback;

	private EditText editContact;

	private Button buttonSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		this.editFeedback = (EditText) findViewById( R.id.feedback_edit );
		this.editContact = (EditText) findViewById( R.id.contact_edit );
		this.buttonSubmit = (Button) findViewById( R.id.btn_submit );
		this.buttonSubmit.setOnClickListener( this );
		TitleBarManager toolbar = TitleBarManager.getInstance();
		toolbar.bind(FeedbackActivity.this);
		toolbar.initBar();
		toolbar.setTitle("反馈");
	}

	/**
	 * Only buttonSubmit registers this listener, so every click that reaches here is a submit.
	 */
	@Override
	public void onClick(View v) {
		Toast.makeText(this, "提交", Toast.LENGTH_LONG).show();
	}
}
