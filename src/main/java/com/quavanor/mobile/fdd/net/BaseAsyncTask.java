/*
 * Runs a subclass's boolean work on a background thread and reports the outcome through onFinished
 * and then onSuccess or onFailed, posted through a Handler. Any exception thrown by the work is
 * printed, kept in exception and turned into a false result, so onFailed can read the cause.
 */
package com.quavanor.mobile.fdd.net;

import android.os.AsyncTask;
import android.os.Handler;

import com.quavanor.mobile.fdd.util.AndroidUtils;

public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * task.
     */
    private Handler handler = new Handler();
    protected Exception exception;

    protected void postSafety(Runnable run) {
        AndroidUtils.postSafety(this.handler, run);
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        postSafety(new Runnable() {
            @Override
            public void run() {
                onFinished();
                if (result) {
                    onSuccess();
                } else {
                    onFailed();
                }
            }
        });
    }

    @Override
    protected Boolean doInBackground(Void... v) {
        boolean ret = false;
        try {
            ret = doInBackground();
        } catch(Exception e) {
            e.printStackTrace();
            ret = false;
            exception = e;
        }
        return ret;
    }

    protected abstract boolean doInBackground() throws Exception;

    protected abstract void onSuccess();

    protected abstract void onFailed();

    protected void onFinished(){};
}
