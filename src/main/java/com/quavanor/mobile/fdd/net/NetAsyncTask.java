/*
 * Sends one protobuf message to the server addresses the application holds, trying them in list
 * order. It hands the raw response bytes, or null, to a NetCallback together with the caller's
 * request code. The first address whose exchange succeeds is saved through SharedUtil as the
 * current IP and port, and that ends the loop. A failure at one address is printed and the next
 * address is tried. The callback's three methods run from the matching AsyncTask hooks.
 */
package com.quavanor.mobile.fdd.net;

import android.content.Context;
import android.os.AsyncTask;

import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.util.NetworkUtils;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.model.gray.IpAddress;
import com.google.protobuf.GeneratedMessage;

import java.util.List;

/**
 * 以protobuffer方式进行网络请求
 */
public class NetAsyncTask extends AsyncTask<GeneratedMessage, Integer, byte[]>{


    private Context context;
    private NetCallback mCallback = null;

    /**
     * Passed unchanged to every NetworkUtils.execute attempt.
     */
    private int timeout=5000;

    private boolean isAppUpdate = false;

    private boolean isGrabNet = false;

    private int requestCode;

    private NetAsyncTask(NetCallback callback) {
        mCallback = callback;
    }
    private NetAsyncTask(NetCallback callback,int requestCode) {
        mCallback = callback;
        this.requestCode = requestCode;
    }

    public NetAsyncTask(Context context,NetCallback callback,int requestCode) {
        mCallback = callback;
        this.requestCode = requestCode;
        this.context = context;
    }

    /**
     * NetAsyncTask是否是App更新的请求
     * @param isAppUpdate
     */
    public void setIsAppUpdate(boolean isAppUpdate){
        // The two flags exclude each other: setting either one clears the other.
        this.isAppUpdate = isAppUpdate;
        this.isGrabNet = false;
    }

    public void setIsGrabNet(boolean isGrabNet){
        this.isGrabNet = isGrabNet;
        this.isAppUpdate = false;
    }

    /**
     * 从Application获取服务器地址列表
     * @return
     */
    public List<IpAddress> getAppIpAddressList(){
      // Needs the context from the public constructor, because the private constructors leave it
      // null.
      return   ((YunApplication)context.getApplicationContext()).getAppIpAddressList();
    }

    @Override
    protected byte[] doInBackground(GeneratedMessage... messages) {
        boolean isException = false;
        try {
            {
                List<IpAddress> ipAddressList = getAppIpAddressList();
                for(IpAddress ipAddress : ipAddressList){
                    String ipaddress = ipAddress.ip;
                    int port = ipAddress.port;
                    // 端口固定使用20413
                    port = 20413;
                    // Logs the stored port, not the fixed port that is actually used.
                    YLog.i(this,"ipAddress=" + ipAddress.ip +":"+ipAddress.port);
                    if(null != ipaddress){
                        if(port != 0){

                            try {
                                // Only messages[0] is sent, and any further arguments are ignored.
                                byte[] data = NetworkUtils.execute(messages[0],ipaddress,port,timeout);
                                SharedUtil.setIP(ipaddress);
                                SharedUtil.setPort(port);
                                return data;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

            }
            // Reached when the list is empty, or when every address had a null ip or failed, so
            // the callback gets null.
            return  null;
        } catch (Exception e){
            e.printStackTrace();
            // Only failures outside the per-address try reach here, such as a null context or
            // list. The callback then gets progress -1, and the thread waits 500 ms before
            // returning null.
            publishProgress(-1);
            isException = true;
        }finally{
            if(isException){
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mCallback.onPreExecute();
    }

    @Override
    protected void onPostExecute(byte[] result) {
        super.onPostExecute(result);
        mCallback.onPostExecute(result,requestCode);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        mCallback.onProgressUpdate(values[0]);
    }
}
