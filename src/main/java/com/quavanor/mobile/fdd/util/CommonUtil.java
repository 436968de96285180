/*
 * Small stateless helpers: a network check against the application context, page counting, decimal
 * rounding and the built-in city list.
 */
package com.quavanor.mobile.fdd.util;

import android.content.Context;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

/**
 * 通用工具。
 */
public class CommonUtil {

	/** 当前是否有可用网络 */
	public static boolean isNetworkAvailable() {
		return AndroidUtils.isNetworkValid(YunApplication.mContext);
	}

	/** 总页数，向上取整：21 条每页 10 条为 3 页 */
	public static int getPageCount(int allCount, int pageSize) {
		// Integer ceiling division: 20 items at 10 a page give 29/10 = 2, and 0 items give 0. A
		// pageSize of 0 throws ArithmeticException.
		return (allCount + pageSize - 1) / pageSize;
	}

	/** 四舍五入保留 scale 位小数；NaN 和无穷原样返回 */
	public static double round(double value, int scale) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		// valueOf goes through the double's shortest decimal string, so 2.675 rounds to 2.68.
		// HALF_UP rounds halves away from zero, so -2.5 at scale 0 gives -3.
		return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	/** 内置城市列表，每项为 city 表的插入值 "cityId,cityPId,'cityName'" */
	public static List<String> getLocCityData(Context context) {
		// Arrays.asList returns a fixed-size list, so add or remove throw
		// UnsupportedOperationException.
		return Arrays.asList(context.getResources().getStringArray(R.array.choicecitysarray));
	}
}
