/*
 * Shows completed and pending downloads in two lists, with a clear-all action. The adapters and
 * empty-state views are static so that the static refresh can update the screen from outside the
 * activity. refresh notifies both adapters and then recomputes visibility from ConfigManager's
 * task lists. onCreate builds the views and computes the first state, onResume refreshes, and
 * onDestroy releases both adapters. Clear-all opens a confirmation dialog whose buttons use
 * DownloadDeleteListener and DownloadCancelListener.
 */
package com.welrono.guild.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrono.guild.R;
import com.welrono.guild.base.BaseActivity;
import com.welrono.guild.manager.ConfigManager;
import com.welrono.guild.manager.TitleBarManager;
import com.welrono.guild.view.ConfirmDialog;

import java.util.List;

public class DownloadManagerActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * These static views point at the latest instance's layout. refresh and updateEmptyState throw
	 * NullPointerException if initViews has not yet run.
	 */
	private static TextView completedEmpty;
	private static View emptyView;
	private static View pendingEmpty;

	static PendingDownloadAdapter pendingAdapter;

	private static CompletedDownloadAdapter completedAdapter;

	private View clearAllButton;

	private ListView listCompleted;

	private ListView listPending;

	public static void refresh(){
		completedAdapter.notifyDataSetChanged();
		pendingAdapter.notifyDataSetChanged();
		updateEmptyState();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_manager);

		this.titleBarManager = TitleBarManager.getInstance();
		titleBarManager.bind( DownloadManagerActivity.this );
		titleBarManager.initBar();
		titleBarManager.setTitle("下载管理");
		initViews();
		updateEmptyState();
	}

	private void initViews() {
		listCompleted = (ListView) findViewById(R.id.download_completed_list);
		listPending = (ListView) findViewById(R.id.download_pending_list);
		completedEmpty = (TextView) findViewById(R.id.download_completed_title);
		emptyView = findViewById(R.id.download_empty);
		pendingEmpty = findViewById(R.id.download_pending_title);
		clearAllButton = findViewById(R.id.download_clear_all);

		// Each onCreate replaces both static adapters. init is called on each one before it is
		// attached to its list.
		completedAdapter = new CompletedDownloadAdapter( this );
		pendingAdapter = new PendingDownloadAdapter( this );
		completedAdapter.init();
		pendingAdapter.init();
		listCompleted.setAdapter( completedAdapter );
		listPending.setAdapter( pendingAdapter );

		clearAllButton.setOnClickListener( this );
	}

	/**
	 * Example: completed list of size 0 and pending list null leaves both titles GONE, so
	 * emptyView becomes VISIBLE. A completed list of size 3 shows the completed title and hides
	 * emptyView.
	 */
	static void updateEmptyState(){
		completedTasks = ConfigManager.getCompletedTasks();
		pendingTasks = ConfigManager.getPendingTasks();
		if(completedTasks == null){
			completedEmpty.setVisibility( View.GONE );
		}else{
			if(completedTasks.size() == 0){
				completedEmpty.setVisibility( View.GONE );
			} else{
				completedEmpty.setVisibility( View.VISIBLE );
			}
		}
		
		if(pendingTasks == null){
			pendingEmpty.setVisibility( View.GONE );
		}else{
			if(pendingTasks.size() == 0){
				pendingEmpty.setVisibility( View.GONE );
			} else{
				pendingEmpty.setVisibility( View.VISIBLE );
			}
		}
		
		// emptyView shows only while both markers are hidden.
		if(completedEmpty.getVisibility() == View.GONE && pendingEmpty.getVisibility() == View.GONE){
			emptyView.setVisibility( View.VISIBLE );
		}else{
			emptyView.setVisibility( View.GONE );
		}
	}

	/**
	 * Public snapshots of ConfigManager's lists, replaced on every updateEmptyState call.
	 */
	public static List completedTasks;
	public static List pendingTasks;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release, the static fields still point at these adapters until the next onCreate
		// replaces them.
		completedAdapter.release();
		pendingAdapter.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume follows onCreate, so on first display the empty state is computed twice.
		refresh();
	}

	private TitleBarManager titleBarManager;

	ConfirmDialog confirmDialog;

	@Override
	public void onClick(View v) {
		if(v==clearAllButton){
			// A new dialog is built on every click, and the field keeps only the latest one.
			confirmDialog = new ConfirmDialog(this,R.style.ConfirmDialogStyle);
			confirmDialog.setMessage("确定要删除所有已下载记录吗？");
			confirmDialog.setTitle("温馨提示");
			confirmDialog.setPositiveButton("确定", new DownloadDeleteListener(this));
			confirmDialog.setNegativeButton("取消", new DownloadCancelListener(this));
			confirmDialog.show();
		}

	}
}
