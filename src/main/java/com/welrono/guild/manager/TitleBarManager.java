package com.welrono.guild.manager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welrono.guild.R;

/**
 * 标题栏：页面布局里 include 的 title_bar（返回、标题、菜单），一个实例跟随当前绑定的页面
 */
public class TitleBarManager {

	private static final TitleBarManager instance = new TitleBarManager();
	private Activity activity;

	public static TitleBarManager getInstance() {
		return instance;
	}

	/** 绑定页面，之后的调用都作用于它的标题栏 */
	public TitleBarManager bind(Activity activity) {
		this.activity = activity;
		return this;
	}

	public TitleBarManager attach(Activity activity) {
		return bind(activity);
	}

	public TitleBarManager bindActivity(Activity activity) {
		return bind(activity);
	}

	public TitleBarManager init(Activity activity) {
		return bind(activity).init();
	}

	/** 返回键关闭页面 */
	public TitleBarManager init() {
		View back = activity.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		return this;
	}

	public void initBar() {
		init();
	}

	/** 页面 intent 带 "title" 时用作标题 */
	public void initExtra() {
		String title = activity.getIntent().getStringExtra("title");
		if (title != null) {
			setTitle(title);
		}
	}

	public void setTitle(String title) {
		((TextView) activity.findViewById(R.id.title_text)).setText(title);
	}

	public void showBackButton() {
		activity.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
	}

	public void showMenuButton() {
		activity.findViewById(R.id.btn_menu).setVisibility(View.VISIBLE);
	}

	public void setMenuClickListener(View.OnClickListener listener) {
		activity.findViewById(R.id.btn_menu).setOnClickListener(listener);
	}

	public void hideSearchButton() {
		activity.findViewById(R.id.btn_search).setVisibility(View.GONE);
	}

	public void hideDownloadButton() {
		activity.findViewById(R.id.btn_download).setVisibility(View.GONE);
	}
}
