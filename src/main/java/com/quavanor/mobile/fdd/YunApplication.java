/*
 * Application subclass that sets up process-wide services at startup and exposes static helpers
 * for the rest of the app. onCreate stores the application context in the static mContext, then
 * configures the shared image loader and the map and location clients. vibrate and the map
 * listener toasts read mContext, so they only work once onCreate has run. Login state lives in
 * shared preferences through SharedUtil: isLogin reads the session key and loginOut removes it
 * with the other account keys. Avatar and house image options start from one default builder and
 * override only placeholders or the displayer.
 */
package com.quavanor.mobile.fdd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.search.MKSearch;
import com.quavanor.mobile.fdd.util.CircleBitmapDisplayer;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.manager.gray.GrayReleaseManager;
import com.quavanor.mobile.manager.gray.UpdateRO;
import com.quavanor.mobile.model.gray.IpAddress;
import com.quavanor.mobile.service.PushService;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.List;

public class YunApplication extends Application {

	public static Context mContext;


	/**
	 * Removes the session key and four other account keys, then stops PushService; once the
	 * session key is gone, isLogin returns false.
	 */
	public static void loginOut(Activity mActivity) {
		SharedUtil.deleteValue(CommonConstants.SESSIONKEY);
		SharedUtil.deleteValue(CommonConstants.USER_ID);
		SharedUtil.deleteValue(CommonConstants.CASHBACKID);
		SharedUtil.deleteValue(CommonConstants.USERNAME);
		SharedUtil.deleteValue(CommonConstants.NICKNAME);
		Intent intent = new Intent(mActivity, PushService.class);
		mActivity.stopService(intent);
	}

	/** 是否自动联网登录 */
	public boolean toAutoLogin() {
		return true;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first because the static helpers and the map listener toast through this
		// context.
		mContext = getApplicationContext();
		// Cleared on every process start, so its value only reflects the current run.
		hadUpdate = false;
		initImageLoaderConfiguration();
		_appStart();
		initLocate();
	}

	@Override
	public void onTerminate() {
		_appExit();
		super.onTerminate();
	}

	private void _appExit() {

	}

	public static boolean hadUpdate;
	public static int isCashBack;

	/**
	 * Returns an unbuilt builder so callers can override settings before build(); every
	 * placeholder is the default avatar, and images are cached in memory and on disc and
	 * downsampled by powers of two.
	 */
	public static DisplayImageOptions.Builder getDefaultDisplayImageOptionsBuilder() {
		DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
		displayImageOptionsBuilder.showStubImage(R.drawable.default_avatar);
		displayImageOptionsBuilder
				.showImageForEmptyUri(R.drawable.default_avatar);
		displayImageOptionsBuilder.showImageOnFail(R.drawable.default_avatar);
		displayImageOptionsBuilder.resetViewBeforeLoading();
		displayImageOptionsBuilder.cacheInMemory();
		displayImageOptionsBuilder.cacheOnDisc();
		displayImageOptionsBuilder
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		displayImageOptionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
		displayImageOptionsBuilder.displayer(new SimpleBitmapDisplayer());
		return displayImageOptionsBuilder;
	}

	/**
	 * The later displayer call replaces the SimpleBitmapDisplayer set by the default builder, so
	 * only the circle displayer is used.
	 */
	public static DisplayImageOptions getCircleDisplayImageOptions() {
		DisplayImageOptions.Builder displayImageOptionsBuilder = getDefaultDisplayImageOptionsBuilder();
		displayImageOptionsBuilder.displayer(new CircleBitmapDisplayer());
		return displayImageOptionsBuilder.build();
	}
	
	/**
	 * Keeps the default caching and scaling but replaces all three avatar placeholders (loading,
	 * empty URI, failure) with the house drawable.
	 */
	public static DisplayImageOptions getHouseDisplayImageOptions() {
		DisplayImageOptions.Builder displayImageOptionsBuilder = getDefaultDisplayImageOptionsBuilder();
		displayImageOptionsBuilder.showStubImage(R.drawable.house);
		displayImageOptionsBuilder
				.showImageForEmptyUri(R.drawable.house);
		displayImageOptionsBuilder.showImageOnFail(R.drawable.house);
		return displayImageOptionsBuilder.build();
	}

	/**
	 * Must run before any ImageLoader.displayImage call, because the singleton is only usable
	 * after init; the default avatar options become the loader-wide default.
	 */
	private void initImageLoaderConfiguration() {
		Context context = getApplicationContext();
		DisplayImageOptions defaultDisplayImageOptions = getDefaultDisplayImageOptionsBuilder()
				.build();
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				context);
		builder.memoryCacheExtraOptions(200, 200);
		// Files cached on disc are limited to 800x1024 pixels and re-encoded as JPEG at quality
		// 75.
		builder.discCacheExtraOptions(800, 1024, Bitmap.CompressFormat.JPEG, 75, null);
		builder.threadPoolSize(3);
		// NORM_PRIORITY is 5, so the three loader threads run at priority 4, just below the UI
		// thread.
		builder.threadPriority(Thread.NORM_PRIORITY - 1);
		builder.denyCacheImageMultipleSizesInMemory();
		// 1024 * 1024 * 20 = 20,971,520 bytes (20 MB) of memory cache; the disc limit below is
		// 536,870,912 bytes (512 MB), both still within int range.
		builder.memoryCacheSize(1024 * 1024 * 20);
		builder.discCacheSize(1024 * 1024 * 512);
		builder.discCacheFileNameGenerator(new HashCodeFileNameGenerator());
		builder.imageDownloader(new BaseImageDownloader(context));
		builder.imageDecoder(new BaseImageDecoder(true));
		builder.defaultDisplayImageOptions(defaultDisplayImageOptions);
		builder.writeDebugLogs();
		ImageLoaderConfiguration config = builder.build();
		ImageLoader.getInstance().init(config);
	}

	private void _appStart() {

	}

	public YunApplication() {
		super();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * vibrate:震动
	 * 
	 * @param milliseconds
	 */
	public static void vibrate(long milliseconds) {
		// Depends on mContext, so calling this before onCreate throws a NullPointerException.
		Vibrator vib = (Vibrator) mContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	/**
	 * isLogin:是否登录
	 * 
	 * @return
	 */
	public static boolean isLogin() {
		// Null is the fallback, and TextUtils.isEmpty treats both null and "" as not logged in.
		String sessionkey = SharedUtil.getStringValue(
				CommonConstants.SESSIONKEY, null);
		return !TextUtils.isEmpty(sessionkey);
	}

	public static int screenWidth = 480;

	public BMapManager mBMapManager = null;
	public static final String strKey = "YOUR_BAIDU_MAP_KEY";
	public LocationClient mLocationClient = null;
	public static boolean mBoolKeyRight = true;
	public MKSearch mkSearch;// 百度搜索

	// 常用事件监听，用来处理通常的网络错
	public static class MyGeneralListener implements MKGeneralListener {

		/**
		 * Only codes 2 and 3 produce a toast; any other network state code is ignored.
		 */
		@Override
		public void onGetNetworkState(int iError) {
			if (iError == 2) {
				Toast.makeText(mContext, "您的网络出错啦！", Toast.LENGTH_LONG).show();
			}
			else if (iError == 3) {
				Toast.makeText(mContext, "输入正确的检索条件！", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Code 300 shows a toast and sets the static m_bKeyRight flag to false; other codes
			// leave it unchanged.
			if (iError == 300) {
				// 授权Key错误
				Toast.makeText(mContext,
						"请在 DemoApplication.java文件输入正确的授权Key?", Toast.LENGTH_LONG).show();
				m_bKeyRight = false;
			}
		}
	}

	public static UpdateRO updatero = null;

	/**
	 * 引入百度SDK
	 * */
	public void initEngineManager(Context context) {
		// Creates the manager only once, but init runs on every call, and a false result only
		// shows a toast.
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(context);
		}
		if (!mBMapManager.init(strKey, new MyGeneralListener())) {
			Toast.makeText(YunApplication.this, "BMapManager  \u521d\u59cb\u5316\u9519\ufffd?",
					Toast.LENGTH_LONG).show();
		}
	}
	

	// 地图boolean
	public static boolean m_bKeyRight = true;
	public static BMapManager mBMapMan = null;
	public static boolean isProgramExit = false;
	public static boolean isLogin = false;

	private void initLocate() {
		// Creates a manager held in the static mBMapMan, separate from the instance field
		// mBMapManager used by initEngineManager.
		mBMapMan = new BMapManager(this);
		mLocationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);

		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a location fix every 10000 ms (10 seconds); the client is configured here but
		// not started.
		option.setScanSpan(10000);
		option.disableCache(true);
		// 设置可以显示widget的地址信息，才能使用地址
		option.setAddrType("all");
		mLocationClient.setLocOption(option);
		// 初始化搜索模块
		mkSearch = new MKSearch();
		mBMapMan.init(strKey, new MyGeneralListener());
	}

	/**
	 * 返回保存在数据库中的ipaddress
	 * */
	public List<IpAddress> getAppIpAddressList() {
		// Reads the stored addresses through the GrayReleaseManager singleton, prints them to
		// standard output and returns the list unchanged.
		List<IpAddress> appIpaddressList = GrayReleaseManager.getInstance(this)
				.findAppIpAddress();
		System.out.println("appIpaddressList---------------->"
				+ appIpaddressList);
		return appIpaddressList;
	}

}
