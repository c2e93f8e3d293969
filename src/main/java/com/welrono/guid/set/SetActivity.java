/*
 * Settings screen backed by one AppSetting row with id 1 in the xUtils database. Each switch is
 * stored as 2 for on and 1 for off, and 0 means it was never written. loadSettings creates the row
 * if it is missing and copies its values into the checkboxes. Only after that are the change
 * listeners attached, and each change reads the row again, updates one field and saves it. The
 * thread-count dialog stores a choice of 1 to 3 in both the row and ConfigManager. The about_us
 * request hands its reply, together with updateState and messageConfig for the update row, to
 * SettingsHandler.
 */
package com.welrono.guid.set;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.Tools.Utils;
import com.welrono.model.AboutInfo;
import com.welrono.bean.AppSetting;
import com.welrono.guild.R;
import com.welrono.guild.activity.FeedBack;
import com.welrono.guild.activity.MainActivity;
import com.welrono.guild.manager.ConfigManager;
import com.welrono.guild.manager.TitleBarManager;
import com.mchsdk.paysdk.a.b;

import http.HttpUtils;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 设置
 */

public class SetActivity extends Activity implements DialogInterface.OnClickListener, View.OnClickListener,
CompoundButton.OnCheckedChangeListener {
	RelativeLayout cacheLayout;
	TextView versionText;
	RelativeLayout versionLayout;
	RelativeLayout feedbackLayout;
	RelativeLayout clearLayout;

	private AppSetting settings;
	private DbManager dbManager;

	private RelativeLayout threadLayout;
	private TextView threadCountText;
	TextView cacheSizeText;

	private CheckBox pushCheckBox;
	private CheckBox networkCheckBox;
	private CheckBox autoUpdateCheckBox;
	private CheckBox installPromptCheckBox;
	private CheckBox rootCheckBox;
	private CheckBox instantInstallCheckBox;
	TextView updateText;
	/**
	 * Only 1 and 2 have an effect when the update row is tapped; any other value makes the tap do
	 * nothing.
	 */
	int updateState;
	AboutInfo messageConfig;
	Handler handler = new com.welrono.guid.set.SettingsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		
		// The body is empty; the reply goes with the handler created for this activity.
		HttpUtils.POST(handler, "http://www.portal.example/app.php/Server/about_us", "", true);
		TitleBarManager toolbar = TitleBarManager.getInstance();
		toolbar.attach(this);
		// initSettingBar is called before initBar and setTitle on the shared TitleBarManager.
		toolbar.initSettingBar();
		toolbar.initBar();
		toolbar.setTitle("设置");
		
		pushCheckBox = (CheckBox) findViewById(R.id.set_push);
		networkCheckBox = (CheckBox) findViewById(R.id.set_network);
		autoUpdateCheckBox = (CheckBox) findViewById(R.id.set_auto_update);
		installPromptCheckBox = (CheckBox) findViewById(R.id.set_install_tip);
		rootCheckBox = (CheckBox) findViewById(R.id.set_root);
		instantInstallCheckBox = (CheckBox) findViewById(R.id.set_instant_install);
		
		threadLayout = (RelativeLayout) findViewById(R.id.set_thread);
		threadLayout.setOnClickListener(this);
		cacheLayout = (RelativeLayout) findViewById(R.id.set_cache);
		cacheLayout.setOnClickListener(this);
		versionLayout = (RelativeLayout) findViewById(R.id.set_version);
		versionLayout.setOnClickListener(this);
		feedbackLayout = (RelativeLayout) findViewById(R.id.set_feedback);
		feedbackLayout.setOnClickListener(this);
		clearLayout = (RelativeLayout) findViewById(R.id.set_clear);
		clearLayout.setOnClickListener(this);

		// The thread count is shown in the view with id about_copyright.
		threadCountText = (TextView) findViewById(R.id.about_copyright);

		versionText = (TextView) findViewById(R.id.set_version_text);
		cacheSizeText = (TextView) findViewById(R.id.set_cache_size);
		updateText = (TextView) findViewById(R.id.set_update);
		updateText.setOnClickListener(this);
		
		// If the listeners were attached first, every setChecked during loading would run
		// onCheckedChanged, rewrite the row and call JPush or MainActivity.
		loadSettings();
		// 先显示存下的开关，再接听用户的改动
		pushCheckBox.setOnCheckedChangeListener(this);
		networkCheckBox.setOnCheckedChangeListener(this);
		autoUpdateCheckBox.setOnCheckedChangeListener(this);
		installPromptCheckBox.setOnCheckedChangeListener(this);
		rootCheckBox.setOnCheckedChangeListener(this);
		instantInstallCheckBox.setOnCheckedChangeListener(this);
		
	}

	/**
	 * 加载初始数据
	 */
	private void loadSettings() {
		dbManager = DatabaseHelper.getDbManager();
		try {
			// The whole screen uses the fixed row id 1; every read and write below goes to that
			// row.
			AppSetting setting = dbManager.findById(AppSetting.class, 1);
			if (setting != null) {
				this.settings = setting;
			}
			// First run: a new AppSetting with id 1 is saved with its default field values, so
			// later findById calls in the handlers return a row.
			if (setting == null) { // 如果还没有数据
				AppSetting set = new AppSetting();
				set.id = 1;
				dbManager.saveOrUpdate(set);
				this.settings = set;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		// Only push has an explicit off branch; for the other switches, 1 or 0 leaves the checkbox
		// in its layout state.
		if (settings.pushState == 2) {
			pushCheckBox.setChecked(true);
		} else if (settings.pushState == 1) {
			pushCheckBox.setChecked(false);
		}

		if (settings.netState == 2) {
			networkCheckBox.setChecked(true);
		}
		
		if (settings.autoUpdate == 2) {
			autoUpdateCheckBox.setChecked(true);
		}
		
		if (settings.installTip == 2) {
			installPromptCheckBox.setChecked(true);
		}

		if (settings.rootInstall == 2) {
			rootCheckBox.setChecked(true);
		}
		
		// A stored 0 means never chosen and is shown as 1, which matches the dialog preselecting
		// index 0.
		if (settings.threadCount != 0) {
			threadCountText.setText(settings.threadCount + "");
		} else {
			threadCountText.setText("1");
		}
	}


	/**
	 * 显示线程设置界面
	 */
	private void showThreadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		try {
			// The dialog reads the row from the database instead of the cached settings field, so
			// a choice made earlier on this screen is reflected.
			AppSetting setting = dbManager.findById(AppSetting.class, 1);
			if (setting.threadCount == 0) {
				builder.setSingleChoiceItems(new String[] {"1", "2", "3"}, 0, this).show();
			} else {
				// Stored counts 1 to 3 map to list index 0 to 2; for example, threadCount 3
				// preselects index 2, the item "3".
				builder.setSingleChoiceItems(new String[] {"1", "2", "3"}, setting.threadCount - 1, this).show();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 判断root权限
	 */
	public boolean isRooted() {
		// True only if an su binary exists at one of the two fixed paths; an exception while
		// checking leaves it false.
		boolean isRooted = false;
		try {
			if(new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()){
				isRooted = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isRooted;
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the closing animation replaces the default one.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each switch branch returns after handling, so only the first matching checkbox is
		// processed per call.
		if (buttonView == pushCheckBox) { // 推送通知
			if (pushCheckBox.isChecked()) {
				try {
					AppSetting setting = dbManager.findById(AppSetting.class, 1);
					setting.pushState = 2;
					dbManager.saveOrUpdate(setting);
				} catch (DbException e) {
					e.printStackTrace();
				}
				// Push is resumed or stopped even if saving the row failed, because the JPush call
				// sits outside the try.
				JPushInterface.resumePush(getApplicationContext());
				return;
			}

			if (!pushCheckBox.isChecked()) {
				try {
					AppSetting setting = dbManager.findById(AppSetting.class, 1);
					setting.pushState = 1;
					dbManager.saveOrUpdate(setting);
				} catch (DbException e) {
					e.printStackTrace();
				}
				JPushInterface.stopPush(getApplicationContext());
				return ;
			}
		}

		if (buttonView == networkCheckBox) { // 网络状态提示
			if (networkCheckBox.isChecked()) {
				try {
					AppSetting setting = dbManager.findById(AppSetting.class, 1);
					setting.netState = 2;
					dbManager.saveOrUpdate(setting);
				} catch (DbException e) {
					e.printStackTrace();
				}
				// The network receiver is registered or unregistered through static MainActivity
				// methods, so no MainActivity instance is needed here.
				MainActivity.registerNetworkReceiver();
				return;
			}
			if(!networkCheckBox.isChecked()){
				Toast.makeText(getApplicationContext(), "关闭网络状态判断", Toast.LENGTH_LONG).show();
				try {
					AppSetting setting = dbManager.findById(AppSetting.class, 1);
					setting.netState = 1;
					dbManager.saveOrUpdate(setting);
				} catch (DbException e) {
					e.printStackTrace();
				}
				MainActivity.unRegisterNetworkReceiver();
				return;
			}
		}

		if (buttonView == autoUpdateCheckBox) {
			if (autoUpdateCheckBox.isChecked()) {
				try {
					AppSetting setting = dbManager.findById(AppSetting.class, 1);
					setting.autoUpdate = 2;
					dbManager.saveOrUpdate(setting);
				} catch (DbException e) {
					e.printStackTrace();
				}
				return; 
			}

			if (!autoUpdateCheckBox.isChecked()) {
				try {
					AppSetting setting = dbManager.findById(AppSetting.class, 1);
					setting.autoUpdate = 1;
					dbManager.saveOrUpdate(setting);
				} catch (DbException e) {
					e.printStackTrace();
				}
				return; 
			}
		}

		if (buttonView == installPromptCheckBox) { // 下载完成后安装提示
			if (installPromptCheckBox.isChecked()) {
				try {
					AppSetting setting = dbManager.findById(AppSetting.class, 1);
					setting.installTip = 2;
					dbManager.saveOrUpdate(setting);
				} catch (DbException e) {
					e.printStackTrace();
				}
				return; 
			}

			if (!installPromptCheckBox.isChecked()) {
				Toast.makeText(getApplicationContext(), "下载完成后不提示安装", Toast.LENGTH_LONG).show();
				try {
					AppSetting setting = dbManager.findById(AppSetting.class, 1);
					setting.installTip = 1;
					dbManager.saveOrUpdate(setting);
				} catch (DbException e) {
					e.printStackTrace();
				}
				return; 
			}
		}

		if (buttonView == rootCheckBox) { // root权限
			if (rootCheckBox.isChecked()) {
				// Turning on only sticks when isRooted finds an su binary; otherwise the box is
				// unchecked again.
				if(isRooted()==true){
					Utils.showToast("获得root权限成功");
					try {
						AppSetting setting = dbManager.findById(AppSetting.class, 1);
						setting.rootInstall = 2;
						dbManager.saveOrUpdate(setting);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}else {
					// Since the listener is attached, this setChecked(false) re-enters
					// onCheckedChanged through the unchecked branch below, which stores
					// rootInstall = 1 and shows its toast.
					rootCheckBox.setChecked(false);
					Utils.showToast("获得root权限失败");
				}
				return;
			}
			if (!rootCheckBox.isChecked()) {
				Toast.makeText(getApplicationContext(), "7777777777777777777777777777", Toast.LENGTH_LONG).show();
				try {
					AppSetting setting = dbManager.findById(AppSetting.class, 1);
					setting.rootInstall = 1;
					dbManager.saveOrUpdate(setting);
				} catch (DbException e) {
					e.printStackTrace();
				}
				return;
			}
		}
		
		// This switch only shows a toast in either state; nothing is stored and loadSettings never
		// sets it.
		if (buttonView == instantInstallCheckBox) { // 秒装
			if (instantInstallCheckBox.isChecked()) {
				Toast.makeText(getApplicationContext(), "下载完成后开始秒装，无需要Root权限", Toast.LENGTH_LONG).show();
			}else if (!instantInstallCheckBox.isChecked()) {
				Toast.makeText(getApplicationContext(), "66666666666666666666666", Toast.LENGTH_LONG).show();
			}
		}
		
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the save, so it closes even when the database call
		// throws.
		dialog.dismiss();
		try {
			AppSetting setting = dbManager.findById(AppSetting.class, 1);
			// which is the list index 0 to 2; for example, tapping "2" gives which = 1, and 2 is
			// stored, shown and passed to ConfigManager.
			setting.threadCount = which + 1; // 1-3
			dbManager.saveOrUpdate(setting);

			// 设置显示
			threadCountText.setText((which + 1) + "");
			// Applied only after the database save succeeded, because a DbException skips the rest
			// of the try.
			ConfigManager.getInstance().setThreadCount(which + 1);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_thread:
			showThreadDialog();
			break;

		case R.id.set_cache:
			b.a(this, "功能正在开发中");
			break;

		case R.id.set_version:
			b.a(this, "功能正在开发中");
			break;

		case R.id.set_feedback:
			startActivity(new Intent(this, FeedBack.class));
			break;

		case R.id.set_update:
			// Both states download messageConfig.downloadUrl and differ only in the mode argument,
			// 1 or 3.
			if (updateState == 1) {
				Utils.downloadApk(messageConfig.downloadUrl, this, 1);
			} else if (updateState == 2) {
				Utils.downloadApk(messageConfig.downloadUrl, this, 3);
			}
			break;

		case R.id.set_clear:
			b.a(this, "功能正在开发中");
			break;
		default:
			break;
		}
		
	}
	

}
