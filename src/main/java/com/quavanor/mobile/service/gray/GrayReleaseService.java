/*
 * Runs in the background to fetch and cache an IP through GrayReleaseManager for a given appKey
 * and versionCode, then reports the result by broadcast. Callers build the start intent with
 * getIntent and register receivers with addAction. Each attempt either succeeds, which broadcasts
 * get_ip_success, or throws ChangeEnvironmentException, which broadcasts change_environment, or
 * fails and is retried after five seconds, up to TRY_TIMES times. Because IntentService calls
 * onHandleIntent on a worker thread, the sleeps between attempts do not block the main thread.
 */
package com.quavanor.mobile.service.gray;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.quavanor.mobile.manager.gray.ChangeEnvironmentException;
import com.quavanor.mobile.manager.gray.GrayReleaseManager;

public class GrayReleaseService extends IntentService {
	private static final String TAG = GrayReleaseService.class.getSimpleName();

	/**
	 * Sent only after requestIpAndCache returns without throwing.
	 */
	public static final String ACTION_GET_IP_SUCCESS = GrayReleaseService.class
			.getName() + ".get_ip_success";

	/**
	 * Sent when the request throws ChangeEnvironmentException, which also ends the retries.
	 */
	public static final String ACTION_CHANGE_ENVIRONMENT = GrayReleaseService.class
			.getName() + ".change_environment";

	public static final String APP_KEY = "appKey";
	public static final String VERSION_CODE = "versionCode";

	/**
	 * With a 5000 ms sleep after each failure, 30 attempts can wait about 150 seconds in total.
	 */
	private static final int TRY_TIMES = 30;

	public GrayReleaseService() {
		super(GrayReleaseService.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// The cast expects String extras, which is what getIntent stores.
			String appKey = (String) extras.get(APP_KEY);
			String versionCode = (String) extras.get(VERSION_CODE);
			if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(versionCode)) {
				error("appKey或者versionCode不能为空");
				return;
			}

			// If all attempts fail, the loop ends without sending any broadcast, so listeners get
			// no signal.
			for (int i = 0; i < TRY_TIMES; i++) {
				debug("第" + (i + 1) + "次尝试获取IP");
				try {
					GrayReleaseManager.getInstance(getApplicationContext())
							.requestIpAndCache(appKey, versionCode);
					sendBroadcastGetIpSuccess();
					debug("获取成功");
					return;
				} catch (ChangeEnvironmentException e) {
					e.printStackTrace();
					sendBroadcastChangeEnvironment();
					return;
				} catch (Exception e) {
					e.printStackTrace();
					debug("获取失败，5秒后重新获取");
					SystemClock.sleep(5000);
				}

			}
		} else {
			error("GrayReleaseService需要传入appKey和versionCode参数");
		}

	}

	private void sendBroadcastChangeEnvironment() {
		debug("发送需要重新登录广播");
		Intent intent = new Intent();
		intent.setAction(ACTION_CHANGE_ENVIRONMENT);
		sendBroadcast(intent);
	}

	/**
	 * Adds both result actions to the caller's filter and returns that same filter so calls can be
	 * chained.
	 */
	public static IntentFilter addAction(IntentFilter filter) {
		filter.addAction(ACTION_GET_IP_SUCCESS);
		filter.addAction(ACTION_CHANGE_ENVIRONMENT);
		return filter;
	}

	private void sendBroadcastGetIpSuccess() {
		debug("发送获取IP成功广播");
		Intent intent = new Intent();
		intent.setAction(ACTION_GET_IP_SUCCESS);
		sendBroadcast(intent);
	}

	/**
	 * Builds an explicit intent for this service, to pass to startService.
	 */
	public static Intent getIntent(Context context, String appKey,
			String versionCode) {
		Intent intent = new Intent();
		intent.setClass(context, GrayReleaseService.class);
		intent.putExtra(APP_KEY, appKey);
		intent.putExtra(VERSION_CODE, versionCode);
		return intent;
	}

	private void error(String msg) {
		Log.e(TAG, msg);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		debug("开启获取IP服务");
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		debug("销毁获取IP服务");
		super.onDestroy();
	}

	private void debug(String msg) {
		Log.d(TAG, msg);
	}

}
