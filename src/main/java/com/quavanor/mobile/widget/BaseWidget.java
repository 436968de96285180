/*
 * Gives subclasses debug logging under a tag LogUtils derives from the runtime class.
 */
package com.quavanor.mobile.widget;

import com.quavanor.mobile.util.LogUtils;

/**
 * 所有控件的父类
 */
public class BaseWidget {
	private final String TAG = LogUtils.getTag(getClass());

	protected void debug(String msg) {
		LogUtils.debug(TAG, msg);
	}
}
