/*
 * Debug-logging helpers around android.util.Log. Every print path ends in debug(tag, msg), which
 * writes only when isLoggable passes for the given tag or for the default TAG. The Cursor,
 * MotionEvent and Properties printers format their input into lines and send them through that
 * path. getTag builds a tag from a class name.
 */
package com.quavanor.mobile.fdd.util;

import android.database.Cursor;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Properties;
import java.util.Set;

public class LogUtils {

    private static final String TAG = "ExampleLog";


    /**
     * Debug
     * @param tag 默认为 TAG
     */
    public static void debug(String tag, String msg) {
        // A message is written when either the caller's tag or TAG is enabled at DEBUG; a null tag
        // is replaced by TAG for the write.
        if (isLoggable(tag,Log.DEBUG)) {
            Log.d(tag == null ? TAG : tag, msg);
        }
    }

    public static boolean isLoggable(String tag, int level) {
        // Either tag being loggable is enough, so enabling TAG at a level turns on output at that
        // level for every caller's tag.
        return Log.isLoggable(tag, level) || Log.isLoggable(TAG, level);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    /**
     * 打印数据库cursor
     */
    public static void printCursor(Cursor cursor) {
        String[] columnNames = null;
        int rows = 0;
        // Walks every row from the first; an empty cursor prints only the count. Afterwards the
        // cursor sits past the last row, so a caller must move it back before reading again.
        if (cursor.moveToFirst()) {
            columnNames = cursor.getColumnNames();
            do {
                rows++;
                debug("row=" + rows);
                for (int i = 0; i < columnNames.length; i++) {
                    String columnName = columnNames[i];
                    // Each column is read by name as a string and logged as one "column=value"
                    // line, e.g. "id=3".
                    int columnIndex = cursor.getColumnIndex(columnName);
                    String s = cursor.getString(columnIndex);
                    debug(columnName + "=" + s);
                }

            } while (cursor.moveToNext());
        }
        int count = cursor.getCount();
        debug("count=" + count);
    }

    public static void printMotionEvent(String tag, MotionEvent event) {
        // getAction keeps the pointer-index bits, so pointer events for a fourth or later pointer,
        // and action types not listed below, print as UNKNOWN.
        int action = event.getAction();
        String actionDesc = getActionDesc(action);
        debug(tag, "action=" + action + ",actionDesc=" + actionDesc);
    }

    private static String getActionDesc(int action) {
        String result = "UNKNOWN";

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                result = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_MOVE:
                result = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_UP:
                result = "ACTION_UP";
                break;
            case MotionEvent.ACTION_DOWN:
                result = "ACTION_DOWN";
                break;
            // The POINTER_2 and POINTER_3 constants carry pointer index 1 or 2 in their high bits,
            // so they stay distinct from ACTION_POINTER_DOWN/UP, which match pointer index 0 only.
            case MotionEvent.ACTION_POINTER_2_DOWN:
                result = "ACTION_POINTER_2_DOWN";
                break;
            case MotionEvent.ACTION_POINTER_2_UP:
                result = "ACTION_POINTER_2_UP";
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                result = "ACTION_POINTER_DOWN";
                break;
            case MotionEvent.ACTION_POINTER_UP:
                result = "ACTION_POINTER_UP";
                break;
            case MotionEvent.ACTION_POINTER_3_DOWN:
                result = "ACTION_POINTER_3_DOWN";
                break;
            case MotionEvent.ACTION_POINTER_3_UP:
                result = "ACTION_POINTER_3_UP";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取输出日志的TAG，自动以类名作为tag，如果长度超过23则从0开始取前23个字符
     */
    public static String getTag(Class clazz) {
        String name = clazz.getSimpleName();
        // 23 characters is the tag length limit that Log.isLoggable enforces on older Android
        // releases; a 30-character class name keeps its first 23.
        if (name.length() > 23) {
            name = name.substring(0, 23);
        }
        return name;
    }

    public static void debug(Properties properties) {
        // Entries come out in the hashtable's iteration order, not insertion order, one
        // "key=value" line each under TAG.
        Set<Object> keys = properties.keySet();
        for (Object key : keys) {
            Object object = properties.get(key);
            debug(key + "=" + object);
        }
    }
}
