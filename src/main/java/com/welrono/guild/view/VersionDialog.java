/*
 * At construction it loads the AboutUs record with id 2 from the local database; the version text
 * and the update link come from that record. Cancel is hidden, so updating is the only action
 * offered.
 */
package com.welrono.guild.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrono.Tools.DatabaseHelper;
import com.welrono.bean.AboutUs;
import com.welrono.guild.R;

import org.xutils.ex.DbException;

/**
 * 有新版本：“立即更新”用浏览器打开新版安装包的地址（存下的 AboutUs）
 */
public class VersionDialog extends ConfirmDialog implements View.OnClickListener {

	private AboutUs aboutUs;

	public VersionDialog(Context context, int theme) {
		super(context, theme);
		try {
			aboutUs = DatabaseHelper.getDbManager().findById(AboutUs.class, 2);
		} catch (DbException e) {
			e.printStackTrace();
		}
		setTitle("发现新版本");
		setMessage("最新版本 " + aboutUs.version_hao + "，请更新后使用");
		setPositiveButton("立即更新", this);
		findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The dialog is not dismissed, so it is still showing when the user comes back from the
		// browser.
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(aboutUs.versionUrl)));
	}
}
