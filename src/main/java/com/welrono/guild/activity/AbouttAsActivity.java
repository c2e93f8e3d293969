/*
 * Shows an about screen whose contact rows act only after server data has arrived. onCreate
 * inflates the layout, then setViews posts an empty body to the about_us endpoint and looks up the
 * views, and finally the title bar is bound and titled. Replies go to AboutHandler, which is built
 * with this activity. Clicks on the four contact rows copy a value or open a page from aboutInfo,
 * and do nothing while that field is null.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;
import com.welrono.model.AboutInfo;

import http.HttpUtils;

import org.xutils.x;

public class AbouttAsActivity extends Activity implements View.OnClickListener {
	RelativeLayout weixinRow;

	RelativeLayout qqRow;

	RelativeLayout qqGroupRow;

	RelativeLayout websiteRow;

	TextView mNotice;

	ImageView icon;

	TextView mTitle;

	TextView mVersion;

	TextView mInfo;

	TextView mWebsite;

	TextView copyright;


	/**
	 * Holds the qq, qqGroup, weixin and websiteUrl values read by onClick. It is null until
	 * assigned, and onClick ignores every click while it is null.
	 */
	AboutInfo aboutInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setViews();
//		初始化导航栏
		TitleBarManager toolbar = TitleBarManager.getInstance();
		toolbar.bind(AbouttAsActivity.this);
		toolbar.initBar();
		toolbar.setTitle("关于我们");

	}

	private void setViews() {
		// The request goes out before any view is looked up. handler already exists here because
		// field initializers run when the activity is constructed, before onCreate.
		HttpUtils.POST(handler,"http://www.api-server.example/app.php/Server/about_us","",true);

		weixinRow = (RelativeLayout) findViewById(R.id.about_weixin);
		qqRow = (RelativeLayout) findViewById(R.id.about_qq);
		qqGroupRow = (RelativeLayout) findViewById(R.id.about_qq_group);
		websiteRow = (RelativeLayout) findViewById(R.id.about_website);
		mNotice = (TextView) findViewById(R.id.about_notice);
		icon = (ImageView) findViewById(R.id.about_icon);
		mTitle = (TextView) findViewById(R.id.text_title);
		mVersion = (TextView) findViewById(R.id.about_version);
		mInfo = (TextView) findViewById(R.id.about_info);
		mWebsite =(TextView) findViewById(R.id.about_website_text);
		copyright =(TextView) findViewById(R.id.about_copyright);

		weixinRow.setOnClickListener(this);
		qqRow.setOnClickListener(this);
		qqGroupRow.setOnClickListener(this);
		websiteRow.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Each case id matches one findViewById in setViews: qqRow copies qq, qqGroupRow copies
		// qqGroup, weixinRow copies weixin and websiteRow opens the website. Only these four rows
		// register this listener. Until the about_us reply has arrived there is nothing to copy or
		// open.
		if (aboutInfo == null) {
			return;
		}
		switch (v.getId()) {

		case R.id.about_qq:
			// Each copy case shows its toast first, then fetches the clipboard service from the
			// xUtils application context rather than from this activity.
			Toast cp = Toast.makeText(getApplicationContext(),
					"QQ号码复制成功", Toast.LENGTH_LONG);
			cp.show();
			// 得到剪贴板管理器
			ClipboardManager cmb = (ClipboardManager) x
					.app().getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(aboutInfo.qq);

			break;
		case R.id.about_qq_group:
			Toast cp3 = Toast.makeText(getApplicationContext(),
					"QQ号码复制成功", Toast.LENGTH_LONG);
			cp3.show();
			// 得到剪贴板管理器
			ClipboardManager cmb3 = (ClipboardManager) x
					.app().getSystemService(Context.CLIPBOARD_SERVICE);
			cmb3.setText(aboutInfo.qqGroup);

			break;
		case R.id.about_weixin:
			Toast cp2 = Toast.makeText(getApplicationContext(),
					"微信公众号复制成功", Toast.LENGTH_LONG);
			cp2.show();
			// 得到剪贴板管理器
			ClipboardManager cmb2 = (ClipboardManager) x
					.app().getSystemService(Context.CLIPBOARD_SERVICE);
			cmb2.setText(aboutInfo.weixin);

			break;

		case R.id.about_website:
			Intent it = new Intent();
			// The website URL travels under the extra key "url". A null websiteUrl is stored as a
			// null extra rather than skipped.
			it.putExtra("url", aboutInfo.websiteUrl);
			it.setClass(AbouttAsActivity.this, WebActivity.class);
			startActivity(it);

			break;
		default:
			break;
		}
	}
	/**
	 * Built with this activity so the about_us reply can reach it. It is assigned at construction,
	 * before setViews uses it.
	 */
	Handler handler = new AboutHandler(this);
}
