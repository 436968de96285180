/**
 * Stand-in for the WeChat SDK's WXAPIFactory. The IWXAPI it makes talks to no WeChat client:
 * registering and sending succeed (what is sent is kept in sent), and no intent carries a WeChat
 * message, so handleIntent calls nothing back.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

    /** The requests sent to WeChat, in order. */
    public static final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<BaseReq>());

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Every request is kept and accepted as it is, while the SDK's sendReq returns
                // false when the request fails its own argument check.
                sent.add(req);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
