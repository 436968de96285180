/**
 * Stand-in for the Baidu map SDK's MapController: keeps the zoom level and centre its MapView was
 * given.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

    private float zoom = 12;
    private GeoPoint center;

    MapController() {
    }

    public float setZoom(float zoom) {
        this.zoom = zoom;
        return zoom;
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
    }
}
