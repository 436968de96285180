/*
 * Keeps price options per city in the price table, whose columns use snake_case names, unlike the
 * other tables. Rows go in through insert with ContentValues, come back per city from
 * getPriceList, and cleanAll empties the table. None of these methods closes the handle. checkDb
 * reopens it only when it is null or found closed.
 */
package com.quavanor.mobile.fdd.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavanor.mobile.fdd.bean.PriceBean;

import java.util.ArrayList;
import java.util.List;

public class PriceDb {
	public static final String TAB_NAME = "price";
	/**
	 * 价格
	 */
	public static final String CREATE_TABLE = "create table " + TAB_NAME
			+ "(_id INTEGER primary key autoincrement," + " city_id INTEGER,"
			+ " price_id INTEGER," + " price_name VARCHAR(20)" + " );";
	public static final String ID = "_id";
	public static final String CITY_ID = "city_id";
	public static final String PRICE_ID = "price_id";
	public static final String PRICE_NAME = "price_name";
	private static final String TAG = "price";
	private Cursor cursor = null;
	private DbHelper helper = null;
	private SQLiteDatabase db = null;

	public PriceDb(Context context) {
		helper = DbHelper.getInstance(context);
		db = helper.getWritableDatabase();
	}

	private void checkDb() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
	}

	/**
	 * Writes each column by name. A null priceName is stored as SQL NULL.
	 */
	public void insert(PriceBean bean) {
		checkDb();
		ContentValues cv = new ContentValues();
		cv.put(CITY_ID, bean.cityId);
		cv.put(PRICE_ID, bean.priceId);
		cv.put(PRICE_NAME, bean.priceName);
		db.insert(TAB_NAME, null, cv);
	}

	/**
	 * The bean is built before the null check, yet a null cursor still returns null. Otherwise the
	 * current row is read without moving the cursor.
	 */
	public PriceBean cursor2Bean(Cursor cur) {
		PriceBean bean = new PriceBean();
		if (cur == null) {
			return (null);
		} else {
			bean.cityId = cur.getInt(cur.getColumnIndex(CITY_ID));
			bean.priceId = cur.getInt(cur.getColumnIndex(PRICE_ID));
			bean.priceName = cur.getString(cur.getColumnIndex(PRICE_NAME));
		}
		return bean;
	}

	/**
	 * Returns every row for the city in table order, or an empty list when the city has none. The
	 * int cityId is joined straight into the SQL text. A local cursor shadows the field.
	 */
	public List<PriceBean> getPriceList(int cityId) {
		checkDb();
		List<PriceBean> bean = new ArrayList<PriceBean>();
		String sql = "select * from price where city_id = " + cityId;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor != null && cursor.moveToNext()) {
			bean.add(cursor2Bean(cursor));
		}
		cursor.close();
		return bean;
	}
	
	/**
	 * Deletes all rows for every city at once.
	 */
	public void cleanAll() {
		checkDb();
		String sql = "delete from price";
		db.execSQL(sql);
	}
}
