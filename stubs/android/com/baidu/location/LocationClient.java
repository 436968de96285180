/**
 * Stand-in for the Baidu location SDK's LocationClient. There is no device here, so the place it
 * reports comes from a properties file: the path in system property "stub.location", by default
 * "stubs/location.properties", read as UTF-8 at each fix (keys latitude, longitude, city, cityCode,
 * addrStr, and optional locType, default 161, a network fix). A missing or unreadable file gives a
 * failed fix (locType 167, no city). Fixes reach the registered listeners on the main thread: one
 * after start(), one after each requestLocation(), and one every scan span while started if the
 * option's scan span is 1000 ms or more. stop() drops the fixes still pending.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            deliver();
            int span = option.getScanSpan();
            if (started && span >= 1000) {
                handler.postDelayed(this, span);
            }
        }
    };

    private final Runnable once = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(once);
    }

    public boolean isStarted() {
        return started;
    }

    /** Returns 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        // Only 0 and 1 come back here, while the SDK's requestLocation also returns 2 when no
        // listener is registered and 6 when requests follow each other too closely.
        if (!started) {
            return 1;
        }
        handler.post(once);
        return 0;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = readLocation();
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            if (started) {
                listener.onReceiveLocation(location);
            }
        }
    }

    static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        Properties p = new Properties();
        String path = System.getProperty("stub.location", "stubs/location.properties");
        try (Reader in = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
            p.load(in);
            location.setLatitude(Double.parseDouble(p.getProperty("latitude", "0")));
            location.setLongitude(Double.parseDouble(p.getProperty("longitude", "0")));
            location.setCity(p.getProperty("city"));
            location.setCityCode(p.getProperty("cityCode"));
            location.setAddrStr(p.getProperty("addrStr"));
            location.setLocType(Integer.parseInt(
                    p.getProperty("locType", String.valueOf(BDLocation.TypeNetWorkLocation))));
        } catch (Exception e) {
            location = new BDLocation();
            location.setLocType(BDLocation.TypeServerError);
        }
        return location;
    }
}
