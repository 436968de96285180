/*
 * Builds SQLite where-clauses one step at a time. Pair each appendSelection call with one
 * appendSelectionArgs call so that placeholders and arguments stay aligned. For example,
 * ("a=?","b") becomes "a=? and b=?", and args ["1"] plus "2" become ["1","2"].
 */
package com.quavanor.mobile.util;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.Arrays;

public class DbUtils {
	public static String appendSelection(String selection, String column) {
		if (TextUtils.isEmpty(selection)) {
			selection = column + "=?";
		} else {
			selection += " and " + column + "=?";
		}
		return selection;
	}
	public static String[] appendSelectionArgs(String[] selectionArgs, String value) {
		String[] newSelectionArgs;
		if (null == selectionArgs) {
			newSelectionArgs = new String[] { value };
		} else {
			int length = selectionArgs.length;
			newSelectionArgs = Arrays.copyOf(selectionArgs, length + 1);
			newSelectionArgs[length] = value;
		}
		return newSelectionArgs;
	}
	/**
	 * 关闭Cursor
	 */
	public static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}
}
