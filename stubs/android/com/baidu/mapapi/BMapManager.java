/**
 * Stand-in for the Baidu map SDK's BMapManager, the engine the map and search classes run on.
 * There is no engine here: init and start succeed, and no network or key state is ever reported
 * to the MKGeneralListener.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }

    public boolean start() {
        return true;
    }
}
