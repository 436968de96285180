/*
 * Static helpers for screen units, the soft keyboard, network state, a WeChat install check and
 * drop-down popups. Each method takes what it needs as arguments and keeps no state between calls.
 */
package com.quavanor.mobile.fdd.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

/**
 * Android 常用工具；postSafety、showMsg 交给 com.quavanor.mobile.util.AndroidUtils
 */
public class AndroidUtils {

	public static void postSafety(Handler handler, Runnable runnable) {
		com.quavanor.mobile.util.AndroidUtils.postSafety(handler, runnable);
	}

	public static void showMsg(Context context, String msg) {
		com.quavanor.mobile.util.AndroidUtils.showMsg(context, msg);
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. At density
		// 1.5, 3dp gives 4.5 + 0.5 = 5px, while 10dp gives 15.5, which truncates to 15.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 隐藏软键盘（没有焦点控件时不做处理）
	 */
	public static void hideKeyboard(Activity activity) {
		// The window token comes from the focused view; with no focused view there is no token to
		// hide against.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 是否有可用的网络连接（任意类型）
	 */
	public static boolean isNetworkValid(Context context) {
		// getActiveNetworkInfo returns null when there is no default network, hence the null
		// check.
		NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 是否连接了 Wi-Fi
	 */
	public static boolean isWifiValid(Context context) {
		NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static ConnectivityManager getConnectivityManager(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * 是否安装了微信
	 */
	public static boolean isAvilibleWX(Context context) {
		try {
			// Flags 0 asks only for basic package info. A missing package raises
			// NameNotFoundException, which maps to false.
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Toggles the popup as a drop-down under anchor: dismisses it when showing, shows it
	 * otherwise. onDismiss, when not null, is set as the popup's dismiss listener.
	 */
	public static void showPopDown(PopupWindow popupWindow, View anchor,
			PopupWindow.OnDismissListener onDismiss) {
		// If the popup is already showing, this call only dismisses it, so two calls in a row
		// toggle it.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			return;
		}
		// A null listener leaves any listener set earlier in place.
		if (onDismiss != null) {
			popupWindow.setOnDismissListener(onDismiss);
		}
		popupWindow.showAsDropDown(anchor);
	}
}
