/**
 * Stand-in for the Baidu map SDK's OverlayItem: one marker of an ItemizedOverlay, a point (its
 * title and snippet are not kept).
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {

    private GeoPoint point;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }
}
