/*
 * Single SQLite helper for the quavanor.db file, shared through getInstance by the city, house,
 * price and search-record table classes. The schema version comes from an integer resource.
 * Raising it makes onUpgrade drop all four tables and recreate them, which discards every stored
 * row.
 */
package com.quavanor.mobile.fdd.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.YLog;

public class DbHelper extends SQLiteOpenHelper {
	private static DbHelper mDbHelper;

	/**
	 * Creates the instance on the first call. Later calls reuse it and ignore their context.
	 */
	public static DbHelper getInstance(Context context) {
		if (mDbHelper == null) {
			mDbHelper = new DbHelper(context);
		}
		return mDbHelper;
	}

	private DbHelper(Context context) {
		super(context, "quavanor.db", null, context.getResources()
				.getInteger(R.integer.db_version));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		YLog.i(this, "onCreate");
		createTabale(db);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		YLog.i(this, "onUpgrade");
		db.execSQL("DROP TABLE IF EXISTS " + CityDb.TAB_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + HouseDb.TAB_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + SearchRecordDb.TAB_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + PriceDb.TAB_NAME);
		createTabale(db);
	}

	private void createTabale(SQLiteDatabase db) {
		db.execSQL(CityDb.CREATE_TABLE);
		db.execSQL(HouseDb.CREATE_TABLE);
		db.execSQL(SearchRecordDb.CREATE_TABLE);
		db.execSQL(PriceDb.CREATE_TABLE);
	}
}
