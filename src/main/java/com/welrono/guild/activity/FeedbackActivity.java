package com.welrono.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welrono.guild.manager.TitleBarManager;

/**
 * Feedback screen whose two text fields are looked up but never read here.
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {

	private EditText editFeedback;

	private EditText editContact;

	private Button buttonSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903175);
		this.editFeedback = (EditText) findViewById( 2131166005 );
		this.editContact = (EditText) findViewById( 2131166006 );
		this.buttonSubmit = (Button) findViewById( 2131165776 );
		this.buttonSubmit.setOnClickListener( this );
		TitleBarManager toolbar = TitleBarManager.getInstance();
		toolbar.bind(FeedbackActivity.this);
		toolbar.initBar();
		toolbar.setTitle("反馈");
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(this, "提交", Toast.LENGTH_LONG).show();
	}
}
