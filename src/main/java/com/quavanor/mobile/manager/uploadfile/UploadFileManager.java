package com.quavanor.mobile.manager.uploadfile;

import android.content.Context;
import android.graphics.Bitmap;

import com.quavanor.mobile.model.gray.GrayDbHelper;
import com.quavanor.mobile.model.gray.IpAddress;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.Where;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.List;

/**
 * 图片上传：以HTTP POST把JPEG字节发送到图片上传服务器（灰度表中ip_type为1的地址）的 /upload，
 * 服务器以纯文本返回图片的url
 */
public class UploadFileManager {
    /**
     * 灰度表中图片上传服务器的ip_type
     */
    private static final int IP_TYPE_UPLOAD = 1;
    /**
     * JPEG压缩质量
     */
    private static final int JPEG_QUALITY = 75;
    /**
     * Milliseconds, used for both the connect and the read timeout, so a stalled upload fails
     * after about 30 seconds in either phase.
     */
    private static final int TIMEOUT = 30000;
    private static UploadFileManager instance_;
    protected Context context;

    private UploadFileManager(Context context) {
        this.context = context;
    }

    /**
     * Keyed on the application context, so callers passing different activity contexts share one
     * instance.
     */
    public static UploadFileManager getInstance(Context context) {
        context = context.getApplicationContext();
        if (instance_ == null || instance_.context != context) {
            instance_ = new UploadFileManager(context);
        }
        return instance_;
    }

    /**
     * 上传图片
     *
     * @param ip
     *            图片上传服务器ip（GrayReleaseManager.findImageUploadUrl()），端口取自灰度表中同一行
     */
    public UploadFileRO uploadFile(String ip, Bitmap bitmap) throws IOException, SQLException {
        IpAddress server = findUploadServer(ip);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole JPEG is built in memory before any byte is sent, because post needs its length
        // up front.
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return post(server, out.toByteArray());
    }

    /**
     * 上传文件（发送到第一个图片上传服务器）
     */
    public UploadFileRO uploadFileForceInternal(File file) throws IOException, SQLException {
        // With no ip filter, the first ip_type 1 row the query returns is used; the file's bytes
        // go out unchanged under the same image/jpeg content type that post always sets.
        IpAddress server = findUploadServer(null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            copy(in, out);
        } finally {
            // Closed in finally, so the file handle is released even when reading fails.
            in.close();
        }
        return post(server, out.toByteArray());
    }

    /**
     * 查询图片上传服务器：ip为null时取第一个
     */
    private IpAddress findUploadServer(String ip) throws SQLException {
        RuntimeExceptionDao<IpAddress, Integer> dao = GrayDbHelper.getInstance(context).getRuntimeExceptionDao(IpAddress.class);
        Where<IpAddress, Integer> where = dao.queryBuilder().where().eq("ip_type", IP_TYPE_UPLOAD);
        // A null ip matches any upload server; a non-null one must equal the row's ip column
        // exactly.
        if (ip != null) {
            where.and().eq("ip", ip);
        }
        List<IpAddress> list = where.query();
        // No matching row gives an unchecked IllegalStateException, outside the declared
        // SQLException; the message shows the ip, or null for the forced upload.
        if (list.isEmpty()) {
            throw new IllegalStateException("没有图片上传服务器地址: " + ip);
        }
        return list.get(0);
    }

    /**
     * POST字节到 http://ip:port/upload，返回服务器应答的url；非200应答抛出IOException
     */
    private UploadFileRO post(IpAddress server, byte[] data) throws IOException {
        URL url = new URL("http", server.ip, server.port, "/upload");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "image/jpeg");
            // Sends a Content-Length header and streams the body without buffering it again;
            // writing anything other than exactly data.length bytes makes the request fail.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(data);
            } finally {
                out.close();
            }
            // Reading the status code completes the request; the server's answer is not seen
            // before this.
            int code = conn.getResponseCode();
            // Only 200 counts as success, so a 201 or a redirect status also throws here.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("上传失败: " + url + " HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            try {
                copy(in, body);
            } finally {
                in.close();
            }
            // The body is decoded as UTF-8 and trimmed, so a trailing newline after the url is
            // dropped.
            return new UploadFileRO(body.toString("UTF-8").trim());
        } finally {
            // Runs on every path, including the IOException thrown for a non-200 status.
            conn.disconnect();
        }
    }

    /**
     * Copies to end of stream in 8 KB chunks and closes neither stream; callers close them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
