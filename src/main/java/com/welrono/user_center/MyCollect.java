/*
 * Shows the locally stored DownloadTask rows whose Collection column equals 3, read through the
 * xUtils DbManager obtained from DatabaseHelper. The list view, empty mask, adapter and result
 * list are static, so the static refreshData can requery and redraw without an instance. It works
 * only after initViews has run on some instance, because initViews is what assigns listView,
 * emptyView and adapter.
 */
package com.welrono.user_center;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.bean.DownloadTask;
import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class MyCollect extends Activity {
	private static ListView listView;
	private static View emptyView;
	private TextView emptyText;
	private TextView countText;
	/**
	 * Null until the first query. Null and an empty list are both treated as having no
	 * collections.
	 */
	static List<DownloadTask> collections = null;
	private static CollectAdapter adapter;
	
	private static DbManager dbManager;
	
	public static void refreshData(){
		dbManager=DatabaseHelper.getDbManager();
		try {
			if (collections != null) {
				// The previous result is emptied before the new one is assigned. If the query then
				// throws, collections stays as that now-empty list and the empty mask appears.
				collections.clear();
			}
			collections = dbManager.selector(DownloadTask.class).where(
					"Collection", "=", 3).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Redraws the list, then shows either the list or the empty mask, never both.
		adapter.notifyDataSetChanged();
		if(collections==null || collections.size()==0){
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	private void initViews() {
		dbManager=DatabaseHelper.getDbManager();
		try {
			collections=dbManager.selector(DownloadTask.class).where("Collection", "=", 3).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		listView=(ListView) findViewById(R.id.listview_collection);
		emptyView=findViewById(R.id.empty_mask);
		emptyText=(TextView) findViewById(R.id.empty_text);
		emptyText.setText("您还未添加任何收藏~");
		countText=(TextView) findViewById(R.id.hidden_text);
		countText.setVisibility(View.GONE);
		adapter=new CollectAdapter(MyCollect.this);
		listView.setAdapter(adapter);
		// Only the empty case is handled here; otherwise both views keep the visibility the layout
		// gives them.
		if(collections==null || collections.size()==0){
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_collection);

		TitleBarManager m = TitleBarManager.getInstance();
		m.attach(this);
		m.init();
		m.setTitle("我的收藏");

		initViews();
	}
}
