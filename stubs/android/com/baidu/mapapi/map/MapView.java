/**
 * Stand-in for the Baidu map SDK's MapView. A plain FrameLayout, so it inflates from a layout; it
 * holds its controller and overlays and draws no map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final MapController controller = new MapController();
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /**
     * Shows no zoom buttons whatever the argument, unlike the SDK's MapView, which adds them when
     * it is true.
     */
    public void setBuiltInZoomControls(boolean on) {
    }

    /** Redraws the overlays on a real map; nothing to draw here. */
    public void refresh() {
        invalidate();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        overlays.clear();
    }
}
