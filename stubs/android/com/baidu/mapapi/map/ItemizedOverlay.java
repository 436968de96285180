/**
 * Stand-in for the Baidu map SDK's ItemizedOverlay: a layer of markers sharing one marker
 * drawable. It holds its items and draws nothing; since nothing is on screen, no tap hits a marker
 * and both onTap methods return false.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    public boolean onTap(GeoPoint pt, MapView mapView) {
        return false;
    }

    protected boolean onTap(int index) {
        return false;
    }
}
