/*
 * Handles app updates in two roles that share the version record read from
 * YunApplication.updatero. When created with an Activity context, checkVersion or check compares
 * the server version code with the installed one and shows a dialog, whose update button starts
 * this class as a real service. As a started service, onStart posts a progress notification and
 * runs DownloadTask. That task saves the APK to the app's files directory, reports progress
 * through handler to the notification, launches the package installer and stops the service.
 */
package com.quavanor.mobile.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.util.PhoneUtils;
import com.quavanor.mobile.manager.gray.UpdateRO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 更新实现
 */
public class UpdataService extends Service implements View.OnClickListener {
    private LayoutInflater inflater;

    private Dialog updateDialog;

    private UpdateRO mVersion;

    /**
     * Holds either the Activity passed to the constructor or, once the class is started as a
     * service, the service itself from onCreate; dialogs, toasts and the notification are all
     * built from it.
     */
    private Context mContext;

    public UpdataService() {
    }

    public UpdataService(Context context) {
        this.mContext = context;
    }

    /**
     * 检测是否有更新，有新版本时弹出更新框并返回true；clickType为1且已是最新版本时给出提示
     */
    public boolean checkVersion(int clickType) {
        // An unparsable server code falls back to 1, so no update is offered unless the installed
        // version is below 1. For example, code "12" against installed version 11 shows the dialog
        // and returns true.
        mVersion = YunApplication.updatero;
        if (mVersion != null) {
            int curVersion = PhoneUtils.getVersion();
            int serVersion = 1;
            try {
                serVersion = Integer.parseInt(mVersion.getCode());
            } catch (Exception e) {
            }
            if (serVersion > curVersion) {//有新版本，执行更新
                showUpdate();
                return true;
            } else if (clickType == 1) {//没有版本更新，并且点击了关于的检测
                Toast.makeText(mContext, "当前版本，已是最新版本！", Toast.LENGTH_SHORT).show();
            } else if (clickType == 2) {//没有版本更新，点击了新手指引的检测
            }
        }
        return false;
    }

    /**
     * 检测版本有没有更新
     */
    public void check() {
        // Makes the same comparison as checkVersion, but returns nothing and shows no message when
        // the app is already current.
        mVersion = YunApplication.updatero;
        if (mVersion != null) {
            int curVersion = PhoneUtils.getVersion();
            int serVersion = 1;
            try {
                serVersion = Integer.parseInt(mVersion.getCode());
            } catch (Exception e) {
            }
            if (serVersion > curVersion) {
                showUpdate();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The system-created instance uses itself as context, since the no-argument constructor
        // leaves mContext unset.
        mContext = this;
        mVersion = YunApplication.updatero;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A new download starts only when none exists or the previous one has finished or been
        // cancelled, so repeated starts during a download add nothing.
        if (mVersion != null
                && (task == null || task.getStatus() == AsyncTask.Status.FINISHED || task
                .isCancelled())) {
            initNotification();
            task = new DownloadTask();
            task.execute(mVersion.getUrl());
        }
    }

    @Override
    public void onDestroy() {
        // Removes the progress notification and interrupts any download that is still running.
        manager.cancel(NOTIFICATION_ID);
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void showUpdate() {
        // The cast requires mContext to be an Activity, so showUpdate is only for instances built
        // with the Activity constructor.
        Activity act = (Activity) mContext;
        updateDialog = new Dialog(mContext, R.style.mydialog);

        inflater = LayoutInflater.from(mContext);
        RelativeLayout rootNl = (RelativeLayout) inflater.inflate(
                R.layout.update_software, null);
        Button btnSure = (Button) rootNl.findViewById(R.id.btn_update);
        Button btnCancel = (Button) rootNl.findViewById(R.id.btn_not_now);
        TextView versionDescTV = (TextView) rootNl
                .findViewById(R.id.version_desc);
        if (mVersion != null) {
            versionDescTV.setText(mVersion.getDesc());
        }
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(mVersion == null || !mVersion.isForce());// 强制更新时返回键不能关闭
        updateDialog.setContentView(rootNl);

        updateDialog.show();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            // 开始下载
            if (mVersion != null) {
                // Starts a separate instance through the system; this dialog-owning object does
                // not download anything itself.
                mContext.startService(new Intent(mContext, UpdataService.class));
            }
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
        } else {
            if (mVersion != null && mVersion.isForce()) {
                // Declining a forced update ends the whole process.
                System.exit(0);
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
            } else {
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
            }
        }
    }

    // ///////////////////////////////////////////////////download
    // //////////////////////////////////////
    private int fileSize;
    /**
     * Both sizes are in bytes, and both are reset at the start of each download.
     */
    private int downloadedSize = 0;
    private static final int NOTIFICATION_ID = 274;

    private Notification notification = null;
    private NotificationManager manager = null;
    private DownloadTask task = null;

    private void initNotification() {
        notification = new Notification(R.drawable.icon_range_download,
                "房多多更新", System.currentTimeMillis());
        notification.icon = R.drawable.icon_range_download;
        notification.contentView = new RemoteViews(YunApplication.mContext.getPackageName(),
                R.layout.updata_loading);
        // 更新进度条
        notification.contentView.setProgressBar(R.id.updata_progressbar, 100, 0, false);
        notification.contentView.setTextViewText(R.id.updata_text, "更新房多多;下载进度0%");
        Intent intent = new Intent();
        intent.setAction("com.quavanor.mobile.fdd.updata");
        // FLAG_CANCEL_CURRENT replaces any earlier pending broadcast with this request code, and
        // the notification starts at 0% before any progress arrives.
        notification.contentIntent = PendingIntent.getBroadcast(mContext, 1,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        manager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        manager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Created with the service instance, so it runs on that thread's Looper; onProgressUpdate
     * forwards each percentage here as arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Values below 100 redraw the bar and text, so arg1 37 shows 37%; the final 100, sent
            // after the file is written, removes the notification instead.
            if (msg.arg1 < 100) {
                notification.contentView
                        .setProgressBar(R.id.updata_progressbar, 100,
                                msg.arg1, false);
                notification.contentView.setTextViewText(R.id.updata_text,
                        "更新房多多;下载进度" + msg.arg1 + "%");
                manager.notify(NOTIFICATION_ID, notification);
            } else {
                manager.cancel(NOTIFICATION_ID);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 打开文件
     */
    private Intent openFile(File file) {
        Intent intent = new Intent();
        // Needed because the installer activity is started from a service context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";

        intent.setDataAndType(Uri.fromFile(file), type);
        return intent;
    }

    private class DownloadTask extends AsyncTask<String, Integer, File> {
        @Override
        protected File doInBackground(String... params) {
            try {
                URL apkUrl = new URL(params[0]);
                InputStream is = null;
                try {
                    URLConnection conn = apkUrl.openConnection();
                    conn.connect();
                    is = conn.getInputStream();

                    fileSize = conn.getContentLength();
                    downloadedSize = 0;// 已下载字节和
                    if (is != null) {
                        // Every download overwrites the same file in the app's private files
                        // directory.
                        File file = new File(getFilesDir(), "fangduoduo.apk");
                        FileOutputStream fos = new FileOutputStream(file);
                        // Reads in 1 KB chunks; read returns -1 at the end of the stream, which
                        // ends the loop.
                        byte[] buf = new byte[1024];
                        int ch;
                        int last = 0;
                        while ((ch = is.read(buf)) > 0) {
                            fos.write(buf, 0, ch);
                            downloadedSize += ch;
                            // The 100L makes the product a long, so large files don't overflow
                            // int; for example, 512000 of 1024000 bytes gives 50.
                            int p = (int) (downloadedSize * 100L / fileSize);
                            if (p > last) {// 每下载百分之一才更新通知，防止卡顿
                                publishProgress(last = p);
                            }
                        }
                        fos.close();
                        file.setReadable(true, false);// 安装程序从私有目录读取
                        publishProgress(100);
                        return file;
                    } else {
                        throw new RuntimeException("stream is null");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            // A null file means the download failed; the installer is skipped, but the service
            // still stops.
            if (file != null) {
                startActivity(openFile(file));
            }
            stopSelf();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Message msg = handler.obtainMessage();
            msg.arg1 = values[0];
            msg.sendToTarget();
        }

    }
}
