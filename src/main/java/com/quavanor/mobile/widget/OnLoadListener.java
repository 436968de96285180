/*
 * Single-method callback, taking no arguments and returning nothing, for a load.
 */
package com.quavanor.mobile.widget;

/**
 * 加载接口
 */
public interface OnLoadListener {
    public void onLoad();
}
