/*
 * Share screen that fetches the current user's invite link and lets it be copied. onCreate posts
 * user_id to HttpCom.ShareURL, using "0" when nobody is logged in, and shareUrlHandler stores the
 * url from the reply's data object. Of the five share rows, only copy-link acts in onClick, and
 * any touch the views leave unconsumed closes the screen.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welrono.Tools.Utils;
import com.welrono.bean.UserInfo;
import com.welrono.guild.R;

import http.HttpCom;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShareActivity extends Activity implements View.OnClickListener {

	private LinearLayout wechatLayout;
	private LinearLayout momentsLayout;
	private LinearLayout qqLayout;
	private LinearLayout weiboLayout;
	private LinearLayout copyLayout;
	ImageView qrImage;

	/**
	 * Null until the reply has been handled; copying before then shows the failure toast.
	 */
	String shareUrl;

	private void initViews() {
		wechatLayout = (LinearLayout) findViewById(R.id.layout_wechat);
		wechatLayout.setOnClickListener(this);
		momentsLayout = (LinearLayout) findViewById(R.id.layout_moments);
		momentsLayout.setOnClickListener(this);
		qqLayout = (LinearLayout) findViewById(R.id.layout_qq);
		qqLayout.setOnClickListener(this);
		weiboLayout = (LinearLayout) findViewById(R.id.layout_weibo);
		weiboLayout.setOnClickListener(this);
		copyLayout = (LinearLayout) findViewById(R.id.layout_copylink);
		copyLayout.setOnClickListener(this);
		qrImage = (ImageView) findViewById(R.id.image_qr);
		qrImage.setOnLongClickListener(new ShareLongClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_copylink:
			if (shareUrl != null) {
				// Uses the clipboard service from the application context.
				ClipboardManager cmb = (ClipboardManager) org.xutils.x.app()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(shareUrl);
				Toast.makeText(ShareActivity.this, "复制成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(ShareActivity.this, "复制失败", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		initViews();
		// 邀请链接由服务器按当前用户给出
		Map<String, String> params = new HashMap<String, String>();
		UserInfo user = Utils.getLoginUser();
		params.put("user_id", user == null ? "0" : String.valueOf(user.id));
		HttpCom.POST(shareUrlHandler, HttpCom.ShareURL, params, false);
	}

	private final Handler shareUrlHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// When Utils.okReply gives null, shareUrl stays as it was.
			JSONObject reply = Utils.okReply(msg);
			if (reply != null) {
				shareUrl = reply.optJSONObject("data").optString("url");
			}
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
