/*
 * One shared object drives the title bar of whichever activity was bound last, and every method
 * looks its views up in that activity. So bind, or one of the methods that call it (attach,
 * bindActivity, setContext, init(Activity)), must run before the others. After another page binds,
 * the earlier page's bar is no longer reachable through it. init makes the back button finish the
 * page, the show methods reveal the search or download button and wire it to open its page, and
 * refreshDownloadCount writes the pending-task count onto the download button.
 */
package com.welrono.guild.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrono.guild.R;
import com.welrono.guild.activity.DownloadManagerActivity;
import com.welrono.guild.search.SearchActivity;

/**
 * 标题栏：页面布局里 include 的 title_bar（返回、标题、菜单），一个实例跟随当前绑定的页面
 */
public class TitleBarManager {

	private static final TitleBarManager instance = new TitleBarManager();
	/**
	 * Holds the last bound activity until another one is bound.
	 */
	private Activity activity;

	public static TitleBarManager getInstance() {
		return instance;
	}

	public static TitleBarManager getInsetance() {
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
		// Captured locally so the listener finishes the page it was set up on, even after the
		// manager is bound to a different activity.
		final Activity page = activity;
		View back = page.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page.finish();
			}
		});
		return this;
	}

	public void initBar() {
		init();
	}

	/** 设置页的标题栏：只有返回和标题 */
	public void initSettingBar() {
		// Leaves the back button and title as they are and only hides the two action buttons.
		hideSearchButton();
		hideDownloadButton();
	}

	/** 页面 intent 带 "title" 时用作标题 */
	public void initExtra() {
		// Without the extra, the title keeps whatever the layout or an earlier setTitle put there.
		String title = activity.getIntent().getStringExtra("title");
		if (title != null) {
			setTitle(title);
		}
	}

	public void setContext(Activity activity) {
		bind(activity);
	}

	public void setBack() {
		init();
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

	/** 搜索按钮：打开游戏搜索 */
	public void showSearchButton() {
		showButton(R.id.btn_search, SearchActivity.class);
	}

	public void hideSearchButton() {
		activity.findViewById(R.id.btn_search).setVisibility(View.GONE);
	}

	/** 下载按钮：打开下载管理 */
	public void showDownloadButton() {
		showButton(R.id.btn_download, DownloadManagerActivity.class);
	}

	public void hideDownloadButton() {
		activity.findViewById(R.id.btn_download).setVisibility(View.GONE);
	}

	private void showButton(int id, final Class<?> page) {
		View button = activity.findViewById(id);
		button.setVisibility(View.VISIBLE);
		// Starts the page from the clicked view's own context, so the button opens its target from
		// whichever activity owns it.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.getContext().startActivity(new Intent(v.getContext(), page));
			}
		});
	}

	/** 下载按钮上显示未下载完的任务数 */
	public void refreshDownloadCount() {
		// For example, 3 pending tasks show "下载(3)" and none shows plain "下载". btn_download must
		// be a TextView or a subclass such as Button.
		int count = ConfigManager.getPendingTasks().size();
		((TextView) activity.findViewById(R.id.btn_download)).setText(count > 0 ? "下载(" + count + ")" : "下载");
	}
}
