/*
 * Wraps one Baidu LocationClient, configured once in the constructor, and registers itself as the
 * client's listener. startLocate starts the client, or asks for an extra fix if it is already
 * running. Results arrive in onReceiveLocation, which classifies each one and forwards it to the
 * ILocation set by setILocation. Set the callback before starting, because results that arrive
 * with no callback set are dropped.
 */
package com.quavanor.mobile.fdd.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：startLocate 后每次定位结果（成功或失败）都回调 ILocation.Located，直到 stopLocate。
 */
public class LocateUtil implements BDLocationListener {

	public interface ILocation {
		/** isLocated 为 true 时 location 是一次有效的 GPS 或网络定位 */
		void Located(boolean isLocated, BDLocation location);
	}

	private LocationClient mLocationClient;
	private ILocation mLocation;

	public LocateUtil(Context context) {
		// 与 YunApplication.initLocate 相同的设置
		mLocationClient = new LocationClient(context.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// The scan span is in milliseconds, so while started the client repeats a fix about every
		// 10 seconds.
		option.setScanSpan(10000);
		option.disableCache(true);
		option.setAddrType("all");
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(this);
	}

	public void setILocation(ILocation location) {
		mLocation = location;
	}

	public void startLocate() {
		if (mLocationClient.isStarted()) {
			mLocationClient.requestLocation();
		} else {
			mLocationClient.start();
		}
	}

	public void stopLocate() {
		mLocationClient.stop();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (mLocation != null) {
			// Any other location type, or a null location, is reported as false along with the raw
			// object, so the callback must handle null.
			boolean located = location != null
					&& (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation);
			mLocation.Located(located, location);
		}
	}
}
