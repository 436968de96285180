package com.quavanor.mobile.fdd.view;

/**
 * 加载接口
 */
public interface LoadListener {
    /**
     * Single callback for a load request; no arguments, no result.
     */
    public void onLoad();
}
