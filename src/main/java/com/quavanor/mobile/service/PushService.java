/*
 * Runs a PushTask on a background timer thread once a minute, from service creation until
 * destruction.
 */
package com.quavanor.mobile.service;

import android.content.Intent;
import android.os.IBinder;

import com.quavanor.mobile.fdd.push.PushTask;

import java.util.Timer;

/**
 * 推送服务：启动期间定时执行PushTask拉取推送消息
 */
public class PushService extends BaseService {
    /**
     * 拉取周期（毫秒）
     */
    private static final long PERIOD = 60 * 1000;
    private Timer timer;
    private PushTask pushTask;

    /**
     * Scheduled here rather than in onStartCommand, so repeated startService calls keep one timer.
     * The first run is immediate.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        pushTask = new PushTask(this);
        // A daemon thread, so the timer alone does not keep the VM from exiting.
        timer = new Timer("PushService", true);
        timer.schedule(pushTask, 0, PERIOD);
    }

    /**
     * PushTask.cancel also clears the notifications it showed.
     */
    @Override
    public void onDestroy() {
        // The task is cancelled before the timer, so no further run starts while the service tears
        // down.
        pushTask.cancel();
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
