/*
 * Wraps one SharedPreferences file, CommonConstants.PREFS_LOGIN, with typed getters and setters,
 * then builds key-specific helpers on top of them. Every call fetches the preferences again from
 * YunApplication.mContext, and every write uses commit, which writes to disk synchronously on the
 * calling thread and whose result is ignored.
 */
package com.quavanor.mobile.fdd.util;

import android.content.SharedPreferences;

import com.quavanor.mobile.fdd.CommonConstants;
import com.quavanor.mobile.fdd.YunApplication;

public class SharedUtil {
	public static String getStringValue(String key, String defValue) {
		SharedPreferences mPrefs = YunApplication.mContext
				.getSharedPreferences(CommonConstants.PREFS_LOGIN, CommonConstants.PREFS_MODE);
		return mPrefs.getString(key, defValue);
	}

	public static void saveStringValue(String key, String value) {
		SharedPreferences mPrefs = YunApplication.mContext
				.getSharedPreferences(CommonConstants.PREFS_LOGIN, CommonConstants.PREFS_MODE);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static int getIntValue(String key, int defValue) {
		SharedPreferences mPrefs = YunApplication.mContext
				.getSharedPreferences(CommonConstants.PREFS_LOGIN, CommonConstants.PREFS_MODE);
		return mPrefs.getInt(key, defValue);
	}

	public static void saveIntValue(String key, int value) {
		SharedPreferences mPrefs = YunApplication.mContext
				.getSharedPreferences(CommonConstants.PREFS_LOGIN, CommonConstants.PREFS_MODE);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static long getLongValue(String key, long defValue) {
		SharedPreferences mPrefs = YunApplication.mContext
				.getSharedPreferences(CommonConstants.PREFS_LOGIN, CommonConstants.PREFS_MODE);
		return mPrefs.getLong(key, defValue);
	}

	public static void saveLongValue(String key, long value) {
		SharedPreferences mPrefs = YunApplication.mContext
				.getSharedPreferences(CommonConstants.PREFS_LOGIN, CommonConstants.PREFS_MODE);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * defValue must be non-null, because it is unboxed to the primitive getBoolean parameter.
	 */
	public static Boolean getBooleanValue(String key, Boolean defValue) {
		SharedPreferences mPrefs = YunApplication.mContext
				.getSharedPreferences(CommonConstants.PREFS_LOGIN, CommonConstants.PREFS_MODE);
		return mPrefs.getBoolean(key, defValue);
	}

	/**
	 * value must be non-null, because it is unboxed to the primitive putBoolean parameter.
	 */
	public static void saveBooleanValue(String key, Boolean value) {
		SharedPreferences mPrefs = YunApplication.mContext
				.getSharedPreferences(CommonConstants.PREFS_LOGIN, CommonConstants.PREFS_MODE);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void deleteValue(String key) {
		SharedPreferences mPrefs = YunApplication.mContext
				.getSharedPreferences(CommonConstants.PREFS_LOGIN, CommonConstants.PREFS_MODE);
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.remove(key);
		editor.commit();
	}

	// 获取当前城市id
	public static int getCurrentCityId() {
		// -1 means no city has been stored.
		return getIntValue("current_city_id", -1);
	}

	public static void setCurrentCityid(int id) {
		saveIntValue("current_city_id", id);
	}

	// 在sharedpreference中保存和读取ip和端口号
	public static void setIP(String ip) {
		saveStringValue(CommonConstants.IP, ip);
	}

	public static String getIP() {
		return getStringValue(CommonConstants.IP, "");
	}

	public static void setPort(int port) {
		saveIntValue(CommonConstants.PORT, port);
	}

	public static int getPort() {
		// -1 means no port has been stored.
		return getIntValue(CommonConstants.PORT, -1);
	}

	/**
	 * Logged in means a non-empty sessionkey is stored; a missing key reads as "" and gives false.
	 */
	public static boolean isLogin() {
		return !getStringValue("sessionkey", "").equals("");
	}

	public static int getUserId() {
		return getIntValue("user_id", -1);

	}

	public static String getSessionKey() {
		// Returns null when absent, while isLogin reads a missing key as "".
		return getStringValue("sessionkey", null);

	}
	
	/**
	 * The key is scoped to the current user: user 42 uses "current_cash_time_42", and with no
	 * stored user it becomes "current_cash_time_-1". Defaults to 0.
	 */
	public static long getCashTime() {
		int userid = getUserId();
		return getLongValue("current_cash_time_" + userid, 0);

	}
	
	public static void setCashTime(long time) {
		int userid = getUserId();
		
		saveLongValue("current_cash_time_" + userid, time);

	}
	
	public static void setIMEI(String imel) {
		saveStringValue(CommonConstants.IMEI, imel);

	}
	
	public static String getIMEI() {
		return getStringValue(CommonConstants.IMEI,"");

	}
}
