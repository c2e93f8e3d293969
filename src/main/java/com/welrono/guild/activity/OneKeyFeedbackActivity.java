/*
 * Collects user feedback from a grid of eight preset reasons, a free-text box and a contact field,
 * and sends it to the feedback endpoint. initItems builds one FeedbackItem per reason in array
 * order, with ids "1" to "8", so items.get(i) and reasons[i] describe the same reason.
 */
package com.welrono.guild.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;
import com.welrono.guild.base.BaseActivity;

import http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OneKeyFeedbackActivity extends BaseActivity {

	private GridView gridView;
	private EditText contentEdit;
	private EditText contactEdit;
	private Button submitButton;
	private Button cancelButton;
	FeedbackAdapter adapter;
	public List<FeedbackItem> items = new ArrayList<FeedbackItem>();
	Handler handler = new FeedbackHandler(this);

	String[] reasons = { "无法下载", "无法更新", "无法安装", "质量较差", "描述有误", "恶意扣费",
			"版本太旧", "隐私泄露" };

	private void initViews() {
		gridView = (GridView) findViewById(R.id.reason_grid);
		contentEdit = (EditText) findViewById(R.id.feedback_edit);
		contactEdit = (EditText) findViewById(R.id.contact_edit);
		submitButton = (Button) findViewById(R.id.send_button);
		cancelButton = (Button) findViewById(R.id.cancel_button);

		adapter = new FeedbackAdapter(this);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new FeedbackGridClickListener(this));
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		cancelButton.setOnClickListener(new FeedbackCancelListener(this));
	}

	private void initItems() {
		for (int i = 0; i < reasons.length; i++) {
			FeedbackItem item = new FeedbackItem(this);
			item.id = String.valueOf(i + 1);
			item.text = reasons[i];
			items.add(item);
		}
	}

	/**
	 * Needs at least one selected reason or some text, and the contact is always required.
	 * Selected reasons are joined without separators and the text is appended, so picking the
	 * first and third reasons and typing "slow" sends those two labels run together, followed by
	 * "slow".
	 */
	protected void submitFeedback() {
		String reasonText = "";
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).selected) {
				reasonText = reasonText + reasons[i];
			}
		}
		Editable contentText = contentEdit.getText();
		if (!(contentText.toString().equals("")) || !(reasonText.equals(""))) {
			Editable contact = contactEdit.getText();
			if (!(contact.toString().equals(""))) {
				try {
					JSONObject params = new JSONObject();
					if (contentText.toString().equals("")) {
						params.put("content", reasonText);
					} else {
					params.put("content", reasonText
							+ contentText.toString());
					}
					// The contact value is sent in the qq field.
					params.put("qq", contact.toString());
					// The reply is not waited for: the success toast and finish follow at once,
					// and they run even when building the JSON throws.
					HttpUtils.POST1(handler,
							"http://api.portal.example/app.php/User/feedback",
							params.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				Utils.showToast("提交成功");
				finish();
			} else {
				Utils.showToast("请输入联系方式");
			}
		} else {
			Utils.showToast("请输入要反馈的内容");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onekey_feedback);

		initViews();
		initItems();
	}
}
