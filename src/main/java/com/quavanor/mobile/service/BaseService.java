/*
 * Gives services a shared base: lifecycle callbacks are logged under the concrete subclass's
 * simple name before delegating to Service. toShowToast hands its message to postSafety, so every
 * toast goes through the single Handler that all subclasses share.
 */
package com.quavanor.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;

/**
 * 所有service的父类
 */
public abstract class BaseService extends Service {
    /**
     * getClass() returns the runtime class, so each subclass logs under its own name rather than
     * BaseService.
     */
    private final String TAG = getClass().getSimpleName();

    protected void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }

    @Override
    public void onCreate() {
        debug("onCreate");
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        debug("onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        debug("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        debug("onStart");
        debug("intent=" + intent);
        debug("startId=" + startId);
        super.onStart(intent, startId);
    }

    /**
     * 显示固定的toast提示，在ui线程
     */
    protected void toShowToast(final String msg) {
        postSafety(new Runnable() {
            @Override
            public void run() {
                // 运行在 UI 线程中
                AndroidUtils.showMsg(getService(), msg);
            }
        });
    }

    protected Service getService() {
        return this;
    }


    /**
     * Static, so it is created once when the class is initialised and bound to the Looper of that
     * thread; every instance posts through it.
     */
    private static Handler hanlder = new Handler();

    protected void postSafety(Runnable runnable) {
        AndroidUtils.postSafety(hanlder, runnable);
    }
}
