/**
 * Stand-in for the Baidu map SDK's Overlay: a layer a MapView holds in getOverlays(). Nothing is
 * drawn.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
