/*
 * Shared constants for the whole app: preference keys, file and database names, network timeouts,
 * date formats and selection codes. Everything is static, so callers read values straight from the
 * class without creating it. Most entries are final, but IP, PORT, the two cash-back count keys,
 * IMEI and CHECK_CODE are plain static fields that any code can reassign at runtime.
 */
package com.quavanor.mobile.fdd;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 
 * 类描述：常量类
 *
 */
public class CommonConstants {

	public static final String BAIDU_API_KEY = "YOUR_BAIDU_API_KEY";

	public final static String APP_KEY = "YOUR_APP_KEY";

	public final static String APP_SECRET = "YOUR_APP_SECRET";

	/**
	 * Build variants are numbered 0 for test, 1 for pre-release and 2 for release.
	 */
	public static final int BUILD_NUM_TEST = 0;
	public static final int BUILD_NUM_PRE_RELEASE = 1;
	public static final int BUILD_NUM_RELEASE = 2;

	public static final String CONFIG_PROPERTIES = "config.properties";
	public static final String BUILD_CONFIG_PROPERTIES = "build-config.properties";
	public static final String PROPS_DIR = "propsName";
	public static final String SP_FILE_NAME = "fdd_quavanor.xml";

	public static final String APK_NAME = "fangduoduo.apk";
	public static final String MAIN_TIP = "MAIN_TIP";
	public static final String ME_TIP = "ME_TIP";

	public static final String TYPE_REPLY_COMMENT = "reply_comment";
	public static final String TYPE_REPLY_REPLY = "reply_reply";
	public static final String IS_ANONYMITY = "is_anonymity";
	public static final String THIRD_NAME = "third_name";
	public static final String NICKNAME = "nickname";
	public static final String ICON_URL = "icon_url";

	/**
	 * In milliseconds: 30 * 1000 = 30,000.
	 */
	public static final int NETWORK_TIMEOUT = 30 * 1000; // 30秒
	public static final String NET_SUCCESS = "00000";
	public static final String DES_KEY = "YOUR_DES_KEY";

	/**
	 * The long literals keep the product in long arithmetic: 30 * 3600 * 24 * 1000 = 2,592,000,000
	 * ms (30 days), which is above the int maximum of 2,147,483,647.
	 */
	public static final long DEFAULT_REQUEST_CACHE_AVAILABLE_TIME = 30L * 3600L * 24L * 1000L; // 默认cache可用时间

	public static final String PREFS_LOGIN = "login.prefs";
	public static final String PREFS_AREASEARCH = "areasearch.prefs";
	public static final String CHANGE_CITY_ACTION = "change_city_action";
	public static final String CITY_DATA_OVER = "city_data";

	public static final String ORM_DB_NAME = "fdd_quavanor_orm.db"; // ORM数据库名
	/**
	 * MODE_PRIVATE makes preference files readable only by this app.
	 */
	public final static int PREFS_MODE = Context.MODE_PRIVATE;

	// ------配置相关key
	public static String IP = "ip";
	public static String PORT = "port";
	public static String CASH_BACK_COUNT = "cash_back_count_main"; // 首页红包数字
	public static String CASH_BACK_COUNT_ME = "cash_back_count_me"; // 找房红包数字

	/**
	 * Has the same value as SPF_USER_ID, so both name one preference entry.
	 */
	public final static String USER_ID = "user_id";
	public static final String CHARSET_UTF8 = "UTF-8";

	// sessinkey
	public final static String SESSIONKEY = "sessionkey";
	public static String IMEI = "imei";
	public static String CHECK_CODE = "check_code";

	public final static String DB_NAME = "quavanor.db";

	// 时间设置
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * One shared formatter that produces dates such as 2000-01-31, with Chinese locale
	 * conventions.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.CHINA);
	public static final String DATE_TIMEZONE = "GMT+8";

	public static final String SPF_IS_AUTO_LOGIN = "is_auto_login";
	public static final String SPF_IS_REMEMBER_PASSWORD = "is_remember_password";
	public static final String SPF_CURRENT_VERSION_CODE = "current_version_code";
	public static final String SPF_CURRENT_CITY_ID = "current_city_id";
	public static final String SPF_CURRENT_HOUSE_DB_TIME = "current_house_db_time";
	public static final String SPF_CURRENT_CASH_TIME = "current_cash_time";

	/**
	 * Filter codes begin at 2, and area, price and room take the consecutive values 2, 3 and 4.
	 */
	public static final int SELECTION_AREA = 2;
	public static final int SELECTION_PRICE = 3;
	public static final int SELECTION_ROOM = 4;

	public static final String DETAIL_SD_DESCIMAGE_DIR = "detailDescImg";
	public static final String SPF_USER_ID = "user_id";

	public static final String USERNAME = "username";
	public static final String USERID = "userid";
	public final static String ISCASHBACK = "iscashback"; // 是否为找房红包进入
	public static final String CASHBACKID = "cashbackid"; // 找房红包cashbackid
	public static final String SCORE = "score"; // 积分
	/**
	 * Both timeouts are in milliseconds: 10,000 to connect and 15,000 to read.
	 */
	public static final int DEFAULT_CONNECTTIMEOUT = 10000; // 默认10s
	public static final int DEFAULT_READTIMEOUT = 15000; // 默认15s

}
