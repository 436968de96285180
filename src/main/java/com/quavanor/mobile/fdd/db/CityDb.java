/*
 * Reads and writes the city table, where top-level cities have cityPId 0 and child areas hold
 * their parent's cityId in cityPId. Each instance takes its handle from the shared DbHelper and
 * keeps one cursor field. Most query methods release both in finally through closeDbAndCursor, and
 * checkDb reopens the handle before the next call. Inserts leave the handle open, so several of
 * them can run between beginTransaction and endTransaction. getAreaById and getNameById fill
 * static caches that every instance shares, and these methods leave the handle open.
 */
package com.quavanor.mobile.fdd.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.mobile.fdd.util.YLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityDb {
	public static final String TAB_NAME = "city";
	/**
	 * 地区
	 */
	public static final String CREATE_TABLE = "create table " + TAB_NAME
			+ "(_id INTEGER primary key autoincrement," + " cityId INTEGER,"
			+ " cityPId INTEGER," + " cityName VARCHAR(20)" + ");";
	public static final String ID = "_id";
	public static final String CITY_ID = "cityId";
	public static final String CITY_P_ID = "cityPId";
	public static final String CITY_NAME = "cityName";
	private static final String TAG = "CityDb";
	/**
	 * Cursor of the latest query, kept as a field so closeDbAndCursor can close it.
	 */
	private Cursor cursor = null;
	private DbHelper helper = null;
	/**
	 * Becomes null after closeDbAndCursor. checkDb and the transaction methods then fetch a fresh
	 * writable handle from the helper.
	 */
	private SQLiteDatabase db = null;

	public CityDb(Context context) {
		helper = DbHelper.getInstance(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * Must be paired with endTransaction on the same instance, so that both calls use one handle.
	 */
	public void beginTransaction() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		db.beginTransaction();
	}

	/**
	 * Marks success before ending, so every call commits. Rolling back needs a bare
	 * db.endTransaction instead, as initLocCity does in its finally.
	 */
	public void endTransaction() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Makes every method callable again after an earlier method closed the handle.
	 */
	private void checkDb() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
	}

	/**
	 * Empties the table. An SQL error is only printed, and the handle is closed in either case.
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
	 * Binds the three values as parameters. Unlike the queries, it does not close the handle, so
	 * repeated inserts can share one transaction. A failure is printed and that row is skipped.
	 */
	public void insert(HouseOperateProtoc.HouseOperate.City city) {
		try {
			checkDb();
			String value = "insert into " + TAB_NAME + "(" + CITY_ID + ","
					+ CITY_P_ID + "," + CITY_NAME + ") values(?,?,?);";
			db.execSQL(value, new Object[] { city.getId(), city.getPid(),
					city.getName() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the top-level rows (cityPId 0) as CityBean objects in a list typed as Object. The
	 * list is empty when there are no such rows or when the query fails.
	 */
	public List<Object> findCityList() {
		try {
			checkDb();
			cursor = db.rawQuery("select * from " + TAB_NAME
					+ " where cityPId=0", null);
			List<Object> result = new ArrayList<Object>();
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					// Each row is reached through moveToPosition(i), so the earlier moveToFirst
					// does not affect which rows are read.
					cursor.moveToPosition(i);
					CityBean bean = new CityBean();
					bean.setCityId(cursor.getInt(cursor
							.getColumnIndex(CITY_ID)));
					bean.setCityPId(cursor.getInt(cursor
							.getColumnIndex(CITY_P_ID)));
					bean.setCityName(cursor.getString(cursor
							.getColumnIndex(CITY_NAME)));
					result.add(bean);
				}
				return result;
			} else {
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDbAndCursor();
		}
		// Reached only after an exception was caught.
		return new ArrayList<Object>();
	}

	/**
	 * 
	 * @param cityName
	 * @return -1 if don't find
	 */
	public int findCityIdByCityName(String cityName) {
		// Matches the exact name. If several rows match, the ID comes from the first row the query
		// returns.
		try {
			checkDb();
			cursor = db.rawQuery("select " + CITY_ID + " from " + TAB_NAME
					+ " where cityName=?", new String[] { cityName });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				return cursor.getInt(cursor.getColumnIndex(CITY_ID));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDbAndCursor();
		}
		return -1;
	}
	
	/**
	 * 
	 * @param cityName
	 * @return -1 if don't find
	 */
	public int findAreaIdByCityName(String cityName) {
		try {
			checkDb();
			// Prefix match. For the name "Foo" the pattern is "Foo%", so "Foo" and "Foobar" both
			// match and the first row wins. A % or _ inside the name also acts as a wildcard.
			cursor = db.rawQuery("select " + CITY_ID + " from " + TAB_NAME
					+ " where cityName like ?", new String[] { cityName + "%" });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				return cursor.getInt(cursor.getColumnIndex(CITY_ID));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDbAndCursor();
		}
		return -1;
	}

	/**
	 * Looks up a top-level row by cityId. The loop returns on its first pass, so only the first
	 * match counts. Null means either no match or a caught error.
	 */
	public CityBean findCityNameById(int cityId) {
		try {
			checkDb();
			cursor = db.rawQuery("select * from " + TAB_NAME
					+ " where cityId=" + cityId + " and cityPId=0", null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					CityBean bean = new CityBean();
					bean.setCityId(cursor.getInt(cursor
							.getColumnIndex(CITY_ID)));
					bean.setCityPId(cursor.getInt(cursor
							.getColumnIndex(CITY_P_ID)));
					bean.setCityName(cursor.getString(cursor
							.getColumnIndex(CITY_NAME)));
					return bean;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDbAndCursor();
		}
		return null;
	}

	/**
	 * Works like findCityNameById but drops the cityPId filter, so it also finds child areas.
	 */
	@Deprecated
	public CityBean findAreaNameById(int areaId) {
		try {
			checkDb();
			cursor = db.rawQuery("select * from " + TAB_NAME
					+ " where cityId=" + areaId, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					CityBean bean = new CityBean();
					bean.setCityId(cursor.getInt(cursor
							.getColumnIndex(CITY_ID)));
					bean.setCityPId(cursor.getInt(cursor
							.getColumnIndex(CITY_P_ID)));
					bean.setCityName(cursor.getString(cursor
							.getColumnIndex(CITY_NAME)));
					return bean;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDbAndCursor();
		}
		return null;
	}

	/**
	 * Lists the children whose cityPId equals the given ID, typed as Object. The list is empty
	 * when there are none or on error.
	 */
	@Deprecated
	public List<Object> findAreaListById(int cityId) {
		try {
			checkDb();
			cursor = db.rawQuery("select * from " + TAB_NAME
					+ " where cityPId=" + cityId, null);
			List<Object> result = new ArrayList<Object>();
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					CityBean bean = new CityBean();
					bean.setCityId(cursor.getInt(cursor
							.getColumnIndex(CITY_ID)));
					bean.setCityPId(cursor.getInt(cursor
							.getColumnIndex(CITY_P_ID)));
					bean.setCityName(cursor.getString(cursor
							.getColumnIndex(CITY_NAME)));
					result.add(bean);
				}
				return result;
			} else {
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDbAndCursor();
		}
		return new ArrayList<Object>();
	}

	/**
	 * Collects the cityId of every row, top-level and child alike, in query order.
	 */
	public List<Integer> findCityIdList() {
		try {
			List<Integer> result = new ArrayList<Integer>();
			checkDb();
			cursor = db.rawQuery("select * from " + TAB_NAME, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					int cityId = cursor
							.getInt(cursor.getColumnIndex(CITY_ID));
					result.add(cityId);
				}
				return result;
			} else {
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDbAndCursor();
		}
		return new ArrayList<Integer>();
	}

	/**
	 * Nulling both fields is what lets checkDb notice the closed state. The null checks make a
	 * second call do nothing.
	 */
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
     * Parent ID that the list in mCurAreaList belongs to. It is static, so the cache is shared
     * across instances.
     */
    private static int mCurCityId = 0;
	public static List<CityBean> mCurAreaList = new ArrayList<CityBean>();
	/**
	 * Reads the row the cursor is already on and never moves it, so the caller does the
	 * positioning.
	 */
	public CityBean cursor2Bean(Cursor cur) {
		CityBean result = new CityBean();
		result.setCityId(cur.getInt(cur.getColumnIndex(CITY_ID)));
		result.setCityPId(cur.getInt(cur.getColumnIndex(CITY_P_ID)));
		result.setCityName(cur.getString(cur.getColumnIndex(CITY_NAME)));
		return result;
	}
	
	/**
	 * Queries again only when the parent ID changes or the cached list is null or empty. Calling
	 * getAreaById(5) twice queries once, and then getAreaById(6) replaces the list. A parent with
	 * no children is queried on every call. Callers receive the shared static list itself.
	 */
	public List<CityBean> getAreaById(int cityid) {
		if (mCurCityId != cityid || mCurAreaList == null || mCurAreaList.size() == 0) {
			mCurCityId = cityid;
			checkDb();
			mCurAreaList = new ArrayList<CityBean>();
			String sql = "select * from city where cityPId = " + cityid;
			cursor = db.rawQuery(sql, null);
			CityBean bean;
			while (cursor != null && cursor.moveToNext()) {
				bean = cursor2Bean(cursor);
				mCurAreaList.add(bean);
			}
			cursor.close();
		}
		return mCurAreaList;
	}

	/**
	 * Static map from cityId to name, filled by getNameById. Entries are never removed.
	 */
	public static Map<Integer, String> mAreaMap = new HashMap<Integer, String>();
	/**
	 * Checks the cache first. On a miss it reads the row with that cityId at any level and caches
	 * the name. An ID with no row is not cached, so it returns null and queries again next time.
	 */
	public String getNameById(int areaId) {
		if (mAreaMap == null) {
			mAreaMap = new HashMap<Integer, String>();
		}
		String name = mAreaMap.get(areaId);
		if (name == null) {
			checkDb();
			cursor = db.rawQuery("select * from city where cityId=" + areaId, null);
			CityBean bean;
			if (cursor != null && cursor.moveToNext()){
				bean = cursor2Bean(cursor);
				name = bean.getCityName();
				mAreaMap.put(areaId, name);
			}
			cursor.close();
		}
		return name;
	}
	
	/**
	 * Removes every occurrence of the given character from the located name, then matches the rest
	 * anywhere inside cityName. Returns the first matching row, or null when nothing matches or
	 * locCity is null.
	 */
	public CityBean getCityByLocName(String locCity) {
		CityBean result = null;
		if (locCity != null){
			locCity = locCity.replace("市", "");
			checkDb();
			String sql = "select * from city where cityName like ?";
			YLog.i(this, sql);
			cursor = db.rawQuery(sql, new String[] { "%" + locCity + "%" });
			if (cursor != null && cursor.moveToNext()){
				result = cursor2Bean(cursor);
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * 初始化定位城市到sqlite
	 */
	public void initLocCity(List<String> data) {
		// Each string is placed verbatim inside VALUES(...). It must already hold three SQL
		// literals in cityId, cityPId, cityName order, for example 1,0,'Name'. All rows commit
		// together when endTransaction is reached.
		try {
			beginTransaction();
			for (String v : data) {
				String value = "insert into " + TAB_NAME + "(" + CITY_ID
				+ "," + CITY_P_ID + "," + CITY_NAME + ") values("
				+ v + ")";
				db.execSQL(value);
			}
			endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A failed row skips endTransaction, so the batch is rolled back here before closing.
			if (db != null && db.inTransaction()) {
				db.endTransaction();
			}
			closeDbAndCursor();
		}
	}

	/**
	 * True when the table holds at least one row. The cursor and the handle are left open.
	 */
	public boolean isHasData() {
		checkDb();
		String sql = "select * from city";
		cursor = db.rawQuery(sql, null);
		if (cursor != null) {
			int count = cursor.getCount();
			if (count > 0) {
				return true;
			}
		}
		return false;
	}
}
