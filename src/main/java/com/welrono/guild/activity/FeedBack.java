/*
 * A feedback form with content and QQ fields. onCreate sets up the title bar and finds the views.
 * bindFocusListeners then attaches focus listeners to both fields and a submit listener, each
 * built with this activity. submitFeedback packs the content and QQ number into JSON and posts it
 * with HttpUtils.POST1 to the feedback endpoint; replies go to FeedbackHandler.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBack extends Activity{

	private TitleBarManager titleBar;

	EditText editContent;

	EditText editQq;

	private Button buttonSubmit;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		titleBar = TitleBarManager.getInstance();
		titleBar.bind(FeedBack.this);
		titleBar.initBar();
		titleBar.setTitle("我要反馈");

		this.editContent = (EditText) findViewById(R.id.feedback_content);
		this.editQq = (EditText) findViewById(R.id.feedback_qq);
		this.buttonSubmit = (Button) findViewById(R.id.feedback_submit);

		this.bindFocusListeners();
	}

	private void bindFocusListeners() {
		this.editContent.setOnFocusChangeListener(new FeedbackContentFocusListener(this));
		this.editQq.setOnFocusChangeListener(new FeedbackQqFocusListener(this));

		this.buttonSubmit.setOnClickListener(new FeedbackSubmitListener(this));

	}

	/**
	 * Assigned at construction, so it already exists before any submit can happen.
	 */
	Handler handler = new FeedbackHandler(this);

	/**
	 * If a JSONException is thrown, the POST is skipped. org.json drops a key whose value is null,
	 * so a null qq is sent with no "qq" field.
	 */
	protected void submitFeedback(String content, String qq) {
		JSONObject param = new JSONObject();
		try {
			param.put("content", content);
			param.put("qq", qq);
			HttpUtils.POST1(this.handler, "http://www.api-server.example/app.php/User/feedback", param.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
