/**
 * Stand-in for the Baidu map SDK's BMapManager, the engine the map and search classes run on.
 * There is no engine here, and no key is valid: as the SDK does for a key its server refuses,
 * init reports permission error 300 to the MKGeneralListener, on the main thread.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(String key, final MKGeneralListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onGetPermissionState(300);
            }
        });
        return true;
    }

    public boolean start() {
        return true;
    }
}
