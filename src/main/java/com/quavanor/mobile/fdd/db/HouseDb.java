/*
 * Stores houses (city, house ID, name) in house_table and finds them by a substring of the name.
 * Like the other table classes, it takes one handle per instance from the shared DbHelper. checkDb
 * reopens that handle after closeDbAndCursor has nulled it. endTransaction always commits.
 */
package com.quavanor.mobile.fdd.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quavanor.mobile.fdd.bean.HouseBean;

import java.util.ArrayList;
import java.util.List;

public class HouseDb {
	public static final String TAB_NAME = "house_table";
	/**
	 * 楼盘
	 */
	public static final String CREATE_TABLE = "create table " + TAB_NAME
			+ "(_id INTEGER primary key autoincrement," + " cityId INTEGER,"
			+ " houseID INTEGER," + "houseName VARCHAR(20)" + " );" ;
	public static final String ID = "_id";
	public static final String CITY_ID = "cityId";
	public static final String HOUSE_ID = "houseID";
	public static final String HOUSE_NAME = "houseName";
	private static final String TAG = "HouseDb";
	private Cursor cursor = null;
	private DbHelper helper = null;
	private SQLiteDatabase db = null;

	public HouseDb(Context context) {
		helper = DbHelper.getInstance(context);
		db = helper.getWritableDatabase();
	}

	public void beginTransaction() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		db.beginTransaction();
	}

	/**
	 * Always marks the transaction successful, so a begun transaction ends in a commit.
	 */
	public void endTransaction() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	private void checkDb() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
	}

	/**
	 * Deletes every row, then closes the handle even when an SQL error was caught.
	 */
	public void clearAllData() {
		try {
			checkDb();
			String deleteSql = "delete from " + TAB_NAME + ";";
			Log.e("SQL", deleteSql);
			db.execSQL(deleteSql);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			closeDbAndCursor();
		}
	}

	/**
	 * Inserts one row with bound parameters and leaves the handle open, so repeated inserts can
	 * share a transaction. Errors are printed and swallowed.
	 */
	public void insert(HouseBean house) {
		try {
			checkDb();
			String value = "insert into " + TAB_NAME + "(" + CITY_ID + ","
					+ HOUSE_ID + "," + HOUSE_NAME + ") values(?,?,?);";
			Log.e("SQL", value);
			db.execSQL(value, new Object[] { house.getCityId(),
					house.getHouseID(), house.getHouseName() });
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void closeDbAndCursor() {
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		if (db != null) {
			db.close();
			db = null;
		}
	}
	
	/**
	 * Matches the text anywhere in houseName and returns at most three rows. For example, "park"
	 * finds any name that contains "park". A null argument becomes the literal pattern "%null%".
	 * It uses a local cursor, so the cursor field and the handle stay as they were.
	 */
	public List<HouseBean> getLikeHouse(String content){
		List<HouseBean> bean = new ArrayList<HouseBean>();
		checkDb();
		String sql = "select * from house_table where houseName like ? limit 3";
		Cursor cursor = db.rawQuery(sql, new String[] { "%" + content + "%" });
		while (cursor != null && cursor.moveToNext()) {
			bean.add(cursor2Bean(cursor));
		}
		cursor.close();
		return bean;
	}
	
	/**
	 * Returns null only for a null cursor. Otherwise it reads the current row without moving the
	 * cursor.
	 */
	public HouseBean cursor2Bean(Cursor cur) {
		HouseBean bean = null;
		if (cur != null) {
			bean = new HouseBean();
			bean.setCityId(cur.getInt(cur.getColumnIndex(CITY_ID)));
			bean.setHouseName(cur.getString(cur.getColumnIndex(HOUSE_NAME)));
			bean.setHouseID(cur.getInt(cur.getColumnIndex(HOUSE_ID)));
		}
		return bean;
	}
}
