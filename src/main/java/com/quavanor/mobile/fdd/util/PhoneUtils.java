/*
 * Small helpers that read screen and package information through the application context and
 * format phone numbers and byte sizes as text.
 */
package com.quavanor.mobile.fdd.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.quavanor.mobile.fdd.YunApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {


	/**
	 * Result looks like "1080X1920|3.0": width X height in pixels, then the density scale after
	 * the bar.
	 */
	public static String getDisplayMetrics() {
		DisplayMetrics dm = YunApplication.mContext.getResources()
				.getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		float scale = dm.density;
		return String.valueOf(screenWidth) + "X" + screenHeight + "|" + scale;
	}

	/**
	 * Returns 1 when the package lookup fails.
	 */
	public static int getVersion() {
		PackageInfo packageInfo;
		int versionCode = 1;
		try {
			PackageManager pm = YunApplication.mContext.getPackageManager();
			packageInfo = pm.getPackageInfo(YunApplication.mContext
					.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Returns null when the package lookup fails.
	 */
	public static String getVersionName() {
		PackageInfo packageInfo;
		String versionName = null;
		try {
			PackageManager pm = YunApplication.mContext.getPackageManager();
			packageInfo = pm.getPackageInfo(YunApplication.mContext
					.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;
	}

	//验证手机或者座机
	public static boolean isMobileNO(String mobiles) {
		// matches() needs the whole string to fit one alternative: a 3-digit prefix, an optional
		// hyphen and 8 digits ("010-12345678", or 11 digits such as "13812345678"), or a 4-digit
		// prefix with 8 digits.
		String regex = "^\\d{3}-?\\d{8}|\\d{4}-?\\d{8}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
	
	/**
	 * Truncates to two decimals rather than rounding; the zeros pad short results: 1536 gives
	 * "1.5", padded to "1.5000", cut to "1.50KB". Values under 1024, negatives included, are
	 * returned as plain bytes.
	 */
	public static String formatFileSize(long size){

		String fileSizeString = null;
		int index;
		// "000" is appended so that two decimals can always be cut out
		if (size >= 1073741824) {
			index = String.valueOf(((float) size / 1073741824)).indexOf(".");
			fileSizeString = (String.valueOf((float) size / 1073741824) + "000").substring(
					0, index + 3)
					+ "GB";
		} else if (size >= 1048576) {
			index = String.valueOf(((float) size / 1048576)).indexOf(".");
			fileSizeString = (String.valueOf((float) size / 1048576) + "000").substring(0,
					index + 3)
					+ "MB";
		} else if (size >= 1024) {
			index = String.valueOf(((float) size / 1024)).indexOf(".");
			fileSizeString = (String.valueOf((float) size / 1024) + "000").substring(0,
					index + 3)
					+ "KB";
		} else if (size < 1024) {
			fileSizeString = Long.toString(size) + "B";
		}

		return fileSizeString;
	
	}

}
