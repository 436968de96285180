/*
 * Writes debug logs only when debug logging is enabled either for the given tag or for the shared
 * default tag.
 */
package com.quavanor.mobile.util;

import android.util.Log;

/**
 * 日志控制类 如果是DEBUG则输出
 * 
 */
public class LogUtils {
	private static final String TAG = "FangDuoDuo";

	public static void debug(String msg) {
		LogUtils.debug(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		if (LogUtils.isLoggable(tag, Log.DEBUG)) {
			if (tag == null) {
				tag = TAG;
			}
			Log.d(tag, msg);
		}
	}

	public static String getTag(Class<?> cls) {
		String tag = cls.getSimpleName();
		// Cut to 23 characters because older Android versions reject longer tags in
		// Log.isLoggable.
		if (tag.length() > 23) {
			tag = tag.substring(0, 23);
		}
		return tag;
	}

	public static boolean isLoggable(String tag, int level) {
		return Log.isLoggable(tag, level) || Log.isLoggable(TAG, level);
	}
}
