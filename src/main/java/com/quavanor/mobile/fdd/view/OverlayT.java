/*
 * Map item overlay that keeps a context alongside the base overlay. Its two constructors take the
 * same default marker and map view in opposite order. Both tap handlers return the result of the
 * base overlay's own tap handling.
 */
package com.quavanor.mobile.fdd.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class OverlayT extends ItemizedOverlay<OverlayItem> {
	Context context;

	// 用MapView构造ItemizedOverlay
	public OverlayT(Drawable defaultMarker, MapView mapView, Context context) {
		super(defaultMarker, mapView);
		this.context = context;

	}

	List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();

	public OverlayT(MapView mapview, Drawable defaultMarker, Context context) {
		super(defaultMarker, mapview);
		this.context = context;
	}

	// 处理点击事件
	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView) {
		return super.onTap(pt, mMapView);
	}

	// 处理点击事件
	@Override
	protected boolean onTap(int i) {
		getItem(i);

		return super.onTap(i);
	}
}
