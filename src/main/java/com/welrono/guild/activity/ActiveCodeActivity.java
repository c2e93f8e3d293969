/*
 * Lists a user's activation codes and requests new ones. onCreate posts the logged-in user id to
 * code_list through listHandler, then binds a SimpleAdapter over codeRows. refreshList rebuilds
 * codeRows from codes and tells the adapter to redraw. The submit button posts the same id to
 * code_add through addHandler. getUserId reads the first UserInfo row marked logged in from the
 * local database.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;
import com.welrono.model.ActiveCode;
import com.welrono.bean.UserInfo;

import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class ActiveCodeActivity extends Activity implements View.OnClickListener {

	private Button buttonAdd;
	ListView listCodes;
	ArrayList<ActiveCode> codes;
	/**
	 * The adapter keeps this exact list instance, so refreshList has to clear and refill it in
	 * place; assigning a new list would leave the adapter showing the old one.
	 */
	List<Map<String, String>> codeRows = new ArrayList<Map<String, String>>();
	Handler listHandler = new ActiveCodeListHandler( this );
	Handler addHandler = new ActiveCodeAddHandler( this );

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_code);
		try {
			//声明json格式的参数
			JSONObject param = new JSONObject();
			//封装用户id
			param.put("user_id", getUserId());

			/*======================激活码列表==========================*/
			HttpUtils.POST( listHandler, "http://www.api-server.example/app.php/User/code_list", param.toString(), true );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TitleBarManager toolbar = TitleBarManager.getInstance();
		toolbar.bind(ActiveCodeActivity.this);
		toolbar.initExtra();
		toolbar.initBar();
		toolbar.setTitle("激活码管理");

		buttonAdd = (Button) findViewById( R.id.btn_submit );
		buttonAdd.setOnClickListener( this );
		listCodes = (ListView) findViewById( R.id.code_list );
	
		// Maps the "code" key to text_code and "status" to text_title, so every row map needs both
		// keys.
		SimpleAdapter adapter = new SimpleAdapter( this, codeRows, R.layout.item_active_code, new String[] { "code", "status" }, new int[] {
			R.id.text_code, R.id.text_title
		} );
		listCodes.setAdapter( adapter );
		
	}

	/**
	 * Rebuilds the rows from codes. For example, status 1 gives "未使用", status 2 gives "已使用", and
	 * any other status leaves the status text empty. A null codes leaves the list empty but still
	 * notifies the adapter.
	 */
	public void refreshList(){
		codeRows.clear();
		if( codes != null ){
			for( int i=0; i<codes.size(); i++ ){
				ActiveCode codeModel = codes.get( i );
				Map<String, String> row = new HashMap<String, String>();
				row.put( "code", codeModel.code );
				String statusString = "";
				switch( codeModel.status ){
					case 1 :
						statusString = "未使用";
						break;
					case 2 :
						statusString = "已使用";
						break;
				}
				row.put( "status", statusString );
				codeRows.add( row );
			}
		}
		// Tells the list that codeRows has been refilled.
		((SimpleAdapter) listCodes.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Returns 0 when no row is marked logged in or when the query throws. Callers send that 0 as
	 * user_id unchanged.
	 */
	public int getUserId(){
		DbManager db = DatabaseHelper.getDbManager();
		try {
			UserInfo user = db.selector(UserInfo.class).where("dl","=",UserInfo.LOGGED_IN).findFirst();
			if(user!=null){
				return user.id;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so that every way of closing this screen uses the same slide
		// animation.
		overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_right );
	}

	@Override
	public void onClick(View v) {
		try {
			switch( v.getId() ){
				// Only buttonAdd registers this listener, so this is the only case that can occur.
				case R.id.btn_submit :
					//声明json格式的参数
					JSONObject param = new JSONObject();
					//封装用户id
					param.put("user_id",getUserId());
					/*======================激活码添加==========================*/
					HttpUtils.POST( addHandler, "http://www.api-server.example/app.php/User/code_add", param.toString(), true );
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
