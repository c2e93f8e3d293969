/*
 * Lazily creates one DbManager for the whole app. The method is synchronized so that concurrent
 * first calls do not each build one.
 */
package com.welrono.Tools;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 本地数据库：整个应用共用一个 xUtils DbManager
 */
public class DatabaseHelper {

	private static DbManager dbManager;

	public static synchronized DbManager getDbManager() {
		if (dbManager == null) {
			dbManager = x.getDb(new DbManager.DaoConfig().setDbName("guild.db").setDbVersion(1));
		}
		return dbManager;
	}
}
