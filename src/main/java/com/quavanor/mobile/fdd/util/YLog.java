/*
 * Logs with the runtime class name of cla as the tag and the message wrapped in fixed markers, so
 * these lines are easy to filter.
 */
package com.quavanor.mobile.fdd.util;

import android.util.Log;

public class YLog {
	public static void i(Object cla, String msg) {
		Log.i(cla.getClass().getSimpleName(),
				"fangyun---" + msg + "---");
	}

	public static void d(Object cla, String msg) {
		Log.d(cla.getClass().getSimpleName(),
				"fangyun---" + msg
						+ "---");
	}

	public static void i(Object cla, Object msg) {
		Log.i(cla.getClass().getSimpleName(),
				"fangyun---" + msg + "---");
	}

}
