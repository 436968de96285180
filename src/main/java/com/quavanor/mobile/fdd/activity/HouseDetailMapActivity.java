/*
 * A house's location is shown on a Baidu map using latitude and longitude strings passed in the
 * intent. initWedgets builds the title, parses the point, sets up the map at zoom 17, and then
 * draws a single marker centred on that point and starts device location. Located stops locating
 * after the first fix and logs it without drawing it. Map lifecycle calls are forwarded from
 * onPause, onResume and onDestroy.
 */
package com.quavanor.mobile.fdd.activity;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageButton;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.util.LocateUtil;
import com.quavanor.mobile.fdd.view.OverlayT;

import java.util.List;

public class HouseDetailMapActivity extends YunActivity implements LocateUtil.ILocation {
    public static String INTENT_DATA_LAT = "lat";
    public static String INTENT_DATA_LNG = "lng";
    double mLat = 22.547522;
    double mLon = 114.005506;

    private MapController controller;

    private MapView mMapView;

    private Drawable loc;

    private LocateUtil locUtil;

    public OverlayT myLocItem;

    private GeoPoint point;

    private ImageButton leftBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.house_detail_map;
    }

    @Override
    protected void initWedgets() {
        titleLayout.createTitleText("楼盘位置", null);
        leftBtn = titleLayout.createLeftIBtn(R.drawable.local_btn_normal);
        titleLayout.showBackIcon(this);

        loc = getResources().getDrawable(R.drawable.marker);
        locUtil = new LocateUtil(this);
        locUtil.setILocation(this);
        // When parsing fails getPoint returns null, and then no marker is drawn and location never
        // starts.
        point = getPoint();
        initMap();
        if (point != null) {
            initMapItem(mMapView, point, loc);
            locUtil.startLocate();
        }

    }

    private void initMap() {

        mMapView = (MapView) findViewById(R.id.bmapView);
        controller = mMapView.getController();
        // Zoom is set before any centre, and initMapItem later moves the centre to the house
        // point.
        controller.setZoom(17.0F);

        mMapView.setBuiltInZoomControls(true);
    }

    public GeoPoint getPoint() {

        String x = getIntent().getExtras().getString(INTENT_DATA_LAT);
        String y = getIntent().getExtras().getString(INTENT_DATA_LNG);
        GeoPoint point;
        // An empty lat or lng string shows a toast and gives no point.
        if (x.equals("")||y.equals("")) {
            toshowToast("地图经络度出错");
            return null;
        } else {
        try {
            // GeoPoint takes coordinates in microdegrees
            Double lat = Double.parseDouble(x) * 1e6;
            Double lng = Double.parseDouble(y) * 1e6;
            // intValue truncates toward zero; for example, "22.5" becomes 22500000 microdegrees.
            point = new GeoPoint(lat.intValue(), lng.intValue());
        }catch (Exception e) {
        e.printStackTrace();
          return null;
        }
        }

        return point;
    }


    public void initMapItem(MapView mMapView, GeoPoint point, Drawable loc) {
        List<Overlay> overlays = mMapView.getOverlays();
        // Existing overlays are removed first, so only the one house marker stays on the map.
        if (overlays != null && !overlays.isEmpty()) {
            mMapView.getOverlays().clear();
            mMapView.refresh();
        }
        OverlayT myLocItem = new OverlayT(mMapView, loc, this);
        OverlayItem oi = new OverlayItem(point, "", "");
        myLocItem.addItem(oi);
        mMapView.getOverlays().add(myLocItem);
        mMapView.refresh();
        // The map is centred only after the overlay is added and refreshed.
        mMapView.getController().setCenter(point);

    }

    @Override
    protected void initListens() {

    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before location updates stop, and both steps run before the
        // superclass teardown.
        mMapView.destroy();
        locUtil.stopLocate();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        // The shared map manager is restarted only when the application has created it.
        if (YunApplication.mBMapMan != null) {
            YunApplication.mBMapMan.start();
        }
        super.onResume();
    }


    @Override
    public void Located(boolean isLocated, BDLocation location) {
        // Location stops after the first successful fix; failed callbacks keep it running.
        if (isLocated) {
            locUtil.stopLocate();
            Log.e("XY", location.getLatitude() + "-->" + location.getLongitude()
                    + "--->" + location.getAddrStr());
        }

    }
}
