/*
 * Keeps a search history in search_record with one row per distinct text, where the newest entry
 * has the highest _id. insert moves a repeated text to the top by deleting its old row first.
 * getRecord reads back the ten newest texts, and cleanAll empties the history. The handle comes
 * from the shared DbHelper and is reopened by checkDb when needed.
 */
package com.quavanor.mobile.fdd.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.quavanor.mobile.fdd.util.YLog;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordDb {
	public static final String TAB_NAME = "search_record";
	/**
	 * 搜索数据
	 */
	public static final String CREATE_TABLE = "create table " + TAB_NAME
			+ "(_id INTEGER primary key autoincrement," + " content VARCHAR(20)" + " );";
	
	public static final String ID = "_id";
	public static final String CONTENT = "content";
	private static final String TAG = "Search_record";
	private Cursor cursor = null;
	private DbHelper helper = null;
	private SQLiteDatabase db = null;

	public SearchRecordDb(Context context) {
		helper = DbHelper.getInstance(context);
		db = helper.getWritableDatabase();
	}

	private void checkDb() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
	}
	
	/**
	 * Deleting before inserting gives the text a new, larger _id. Searching "a", "b", "a"
	 * therefore yields the history a, b. Null is ignored. An empty string is stored but skipped by
	 * getRecord.
	 */
	public void insert(String content) {
		if (content != null){
			checkDb();
			String sql = "delete from search_record where content = ?";
			db.execSQL(sql, new Object[] { content });
			ContentValues cv = new ContentValues();
			cv.put(CONTENT, content);
			db.insert(TAB_NAME, null, cv);
		}
		
	}
	
	public List<String> getRecord(){
		checkDb();
		List<String> record = new ArrayList<String>();
		// Descending _id gives newest first, capped at ten rows. Older rows stay in the table.
		String sql = "select * from search_record order by _id desc limit 10";
		YLog.i(this, "getRecord sql=" + sql);
		Cursor cursor = db.rawQuery(sql, null);
		String str;
		while (cursor != null & cursor.moveToNext()){
			str = cursor2Str(cursor);
			if (TextUtils.isEmpty(str) == false){
				record.add(str);
			}
		}
		cursor.close();
		return record;
	}
	
	/**
	 * Reads the content column of the current row only.
	 */
	public String cursor2Str(Cursor cur){
		String str = cur.getString(cur.getColumnIndex(CONTENT));
		return str;
	}
	
	public void cleanAll() {
		checkDb();
		String sql = "delete from search_record";
		db.execSQL(sql);
	}
}
