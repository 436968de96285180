/*
 * Opens the app's ORMLite SQLite database and creates the IpAddress table when the database is
 * first created. One helper is kept per application context.
 */
package com.quavanor.mobile.model.gray;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavanor.mobile.fdd.CommonConstants;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 灰度发布数据库（缓存服务器地址）
 */
public class GrayDbHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * Raising this makes the platform call onUpgrade when it opens an existing database.
	 */
	private static final int DATABASE_VERSION = 1;
	private static GrayDbHelper instance;
	private final Context context;

	private GrayDbHelper(Context context) {
		super(context, CommonConstants.ORM_DB_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Synchronized so concurrent callers get one helper; a different application context replaces
	 * it.
	 */
	public static synchronized GrayDbHelper getInstance(Context context) {
		context = context.getApplicationContext();
		if (instance == null || instance.context != context) {
			instance = new GrayDbHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, IpAddress.class);
		} catch (SQLException e) {
			// onCreate cannot throw the checked SQLException, so a failed table creation surfaces
			// as a RuntimeException from the database open.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
