/*
 * Makes every failed run show a message through AndroidUtils.showMsg, taken from the stored
 * exception. When there is no exception, or its message is null or empty, a fixed fallback text is
 * shown instead.
 */
package com.quavanor.mobile.fdd.net;

import android.content.Context;
import android.text.TextUtils;

import com.quavanor.mobile.fdd.util.AndroidUtils;

public abstract class BaseAsyncTaskShowException extends BaseAsyncTask {

    private Context context;
    public BaseAsyncTaskShowException(Context context) {
        this.context = context;
    }

    @Override
    protected void onFailed() {
        toShowToast(exception);
    }

    protected void toShowToast(final String msg) {
        postSafety(new Runnable() {
            @Override
            public void run() {
                AndroidUtils.showMsg(context, msg);
            }
        });
    }

    protected void toShowToast(Exception e) {
        if (e != null) {
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                toShowToast(msg);
                return;
            }
        }
        toShowToast("系统异常");
    }

}
