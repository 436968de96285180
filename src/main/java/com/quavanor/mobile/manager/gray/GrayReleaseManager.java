/*
 * Talks to two configuration servers over a raw socket using length-prefixed GrayReleased protobuf
 * messages, and caches the returned server addresses in a local IpAddress table. The request
 * methods build a message from the device id, app key and version code. They send it through
 * executeNetworkInvokeSimple, which goes through executeNetworkInvoke and executeSimple down to
 * execute, trying the primary host and then the secondary. The reply is parsed, checked by
 * assertSuccessOrThrow and wrapped as IpRO or UpdateRO. requestIpAndCache stores the addresses and
 * saves the environment key in shared preferences; the find methods read the table back by
 * ip_type.
 */
package com.quavanor.mobile.manager.gray;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quavanor.mobile.model.gray.GrayDbHelper;
import com.quavanor.mobile.model.gray.IpAddress;
import com.quavanor.proto.GrayReleasedProto;
import com.quavanor.proto.GrayReleasedProto.GrayReleased;
import com.quavanor.proto.GrayReleasedProto.GrayReleased.Builder;
import com.quavanor.proto.GrayReleasedProto.GrayReleased.BussinessType;
import com.quavanor.proto.GrayReleasedProto.GrayReleased.OsType;
import com.quavanor.proto.GrayReleasedProto.GrayReleased.ResponseStatus;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Message;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GrayReleaseManager {
    public static final String URL_MASTER = "gray-primary.example";
    public static final int PORT_MASTER = 20410;

    public static final String URL_SLAVE = "gray-secondary.example";
    public static final int PORT_SLAVE = 20411;

    private final String       TAG       = getClass().getSimpleName();
    /**
     * 网络拉取数据的返回码（code）所代表的返回成功
     */
    private static final String SUCCESS_CODE = "00000";
    private static GrayReleaseManager instance_;
    protected      Context            context;

    private GrayReleaseManager(Context context) {
        this.context = context;
    }

    /**
     * The application context is taken first, so the held context outlives any Activity passed in.
     * The reference comparison replaces the instance only when that application context differs.
     */
    public static GrayReleaseManager getInstance(Context context) {
        context = context.getApplicationContext();
        if (instance_ == null || instance_.context != context) {
            instance_ = new GrayReleaseManager(context);
        }
        return instance_;
    }

    /**
     * 请求IP地址
     *
     * @param appKey
     *            app key
     * @param versionCode
     *            app versionCode
     */
    public IpRO requestIp(String appKey, String versionCode) {
        // 业务类型：IP信息
        Builder grayReleasedBuilder = GrayReleasedProto.GrayReleased.newBuilder();
        grayReleasedBuilder.setBussinessType(BussinessType.IP_INFO);

        // 移动设备类
        GrayReleasedProto.GrayReleased.Mobile.Builder mobileBuilder = GrayReleasedProto.GrayReleased.Mobile
                .newBuilder();
        mobileBuilder.setOsType(OsType.ANDROID);
        mobileBuilder.setUdid(getDeviceId());
        mobileBuilder.setAppkey(appKey);

        // 版本信息类
        GrayReleasedProto.GrayReleased.Version.Builder version = GrayReleasedProto.GrayReleased.Version.newBuilder();
        version.setVCode(versionCode);

        grayReleasedBuilder.setMobile(mobileBuilder);
        grayReleasedBuilder.setVersion(version.build());

        // 网络调用
        GrayReleased result = executeNetworkInvokeSimple(grayReleasedBuilder.build());
        // 断言是否成功
        assertSuccessOrThrow(result);
        // assertSuccessOrThrow has already thrown a RuntimeException on a null reply or a
        // non-success code, so IpRO only ever wraps a successful response.
        return new IpRO(result);
    }

    /**
     * 获取应用ip地址
     */
    public List<IpAddress> findAppIpAddress() {
        // findAppIpAddress reads ip_type 0 and findImageUploadUrl reads ip_type 1. The stored
        // ipType is the ordinal of the reply's IpType enum, so reordering that enum changes which
        // rows these methods return.
        return findIpAddressByType(0);
    }

    /**
     * 通过type获取ip地址
     */
    private List<IpAddress> findIpAddressByType(int type) {
        List<IpAddress> list;
        try {
            // A SQLException gives an empty list instead of being passed to the caller.
            list = getIpAddressDao().queryBuilder().where().eq("ip_type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
            list = new ArrayList<IpAddress>();
        }
        return list;
    }

    /**
     * 获取图片上传地址
     */
    public String findImageUploadUrl() {
        String ip = null;
        try {
            // Returns the ip of the first type-1 row, or null when there is none, because the
            // exception from get(0) on an empty list is caught.
            ip = findIpAddressByType(1).get(0).ip;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * 请求IP地址列表并保存到数据库中。如果ip地址的key改变的话，则丢弃所有以前的ip地址，并抛出ChangeEnvironmentException异常。 如果返回成功的话，则使用最新的key
     *
     * @param appKey
     *            应用key
     * @param versionCode
     *            客户端版本ID
     */
    public void requestIpAndCache(String appKey, String versionCode) throws ChangeEnvironmentException {
        // requestIp throws on a network failure or an error code before anything is stored, so in
        // that case the table and the saved key stay as they were.
        IpRO ipRO = requestIp(appKey, versionCode);
        String key = ipRO.getKey();
        SharedPreferences sp = context.getSharedPreferences("fdd_gray.xml", Context.MODE_PRIVATE);
        String ip_key_str = "ip_key";
        String ip_key = sp.getString(ip_key_str, "");
        boolean isKeyEqual = key.equals(ip_key);
        //判断环境是否变更
        if (!isKeyEqual) {
            // A different key means a different environment. The old table is wiped before the new
            // addresses are written, so no rows from the previous environment survive.
            clearAllIpAddress();
        }
        List<IpAddress> ipAddressList = ipRO.getIpAddressList();
        for (IpAddress ipAddress : ipAddressList) {
            createOrUpdate(ipAddress);
        }
        // The new key is saved only after the addresses are stored, and the exception is thrown
        // last. A caller catching ChangeEnvironmentException therefore finds the cache already
        // refreshed, and the next call with the same key returns normally.
        if (!isKeyEqual) {
            sp.edit().putString(ip_key_str, key).commit();
            throw new ChangeEnvironmentException();
        }
    }

    /**
     * 删除所有的ip地址数据
     */
    private void clearAllIpAddress() {
        try {
            getIpAddressDao().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void createOrUpdate(IpAddress ipAddress) {
        // 查询出有没ip,port,ip_type相同的地址
        try {
            // Matches on ip, ip_type and port together. When a match exists, its id is copied in,
            // so createOrUpdate updates that row instead of inserting a duplicate.
            List<IpAddress> query = getIpAddressDao().queryBuilder().where().eq("ip", ipAddress.ip).and()
                         .eq("ip_type", ipAddress.ipType).and().eq("port", ipAddress.port).query();
            if (query.size() > 0) {
                ipAddress.id = query.get(0).id;
            }
            getIpAddressDao().createOrUpdate(ipAddress);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据库IpAddress表Dao
     */
    private RuntimeExceptionDao<IpAddress, Integer> getIpAddressDao() {
        GrayDbHelper helper = GrayDbHelper.getInstance(context);
        return helper.getRuntimeExceptionDao(IpAddress.class);
    }

    /**
     * 更新应用版本
     *
     * @param appKey
     *            应用key
     * @param versionCode
     *            版本ID
     */
    public UpdateRO updateGrayReleased(String appKey, String versionCode, Integer cityId, Integer userId) {
        // 业务类型：版本
        final Builder grayReleasedBuilder = GrayReleasedProto.GrayReleased.newBuilder();
        grayReleasedBuilder.setBussinessType(BussinessType.VERSION);

        // 移动设备类
        GrayReleasedProto.GrayReleased.Mobile.Builder mobileBuilder = GrayReleasedProto.GrayReleased.Mobile
                .newBuilder();
        mobileBuilder.setOsType(OsType.ANDROID);
        mobileBuilder.setUdid(getDeviceId());
        // 应用key
        mobileBuilder.setAppkey(appKey);
        // cityId and userId are optional; a null leaves that field unset in the message.
        if (cityId != null) {
            mobileBuilder.setCityId(cityId);
        }
        if (userId != null) {
            mobileBuilder.setUserId(userId);
        }

        // 版本信息类
        GrayReleasedProto.GrayReleased.Version.Builder versionBuilder = GrayReleasedProto.GrayReleased.Version
                .newBuilder();
        versionBuilder.setVCode(versionCode);

        // 设置值
        grayReleasedBuilder.setMobile(mobileBuilder);
        grayReleasedBuilder.setVersion(versionBuilder);

        // 网络调用
        GrayReleased result = executeNetworkInvokeSimple(grayReleasedBuilder.build());

        // 断言结果
        assertSuccessOrThrow(result);
        return new UpdateRO(result);
    }

    /**
     * 获取机器ID号
     *
     * @return 机器ID号
     */
    private String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        // A null device id is sent as an empty string, since protobuf setters do not accept null.
        return imei != null ? imei : "";
    }

    /**
     * 执行发送返回字节数组，主服务器失败时改用备用服务器
     *
     * @param message
     *            发送给服务器端的参数
     */
    private byte[] executeSimple(Message message) {
        // Any exception from the primary triggers one attempt on the secondary, each with 30000 ms
        // for both connect and read. If the secondary also fails, its exception is wrapped in a
        // RuntimeException.
        byte[] b;
        try {
            debug("网络调用地址=" + URL_MASTER);
            debug("网络调用端口=" + PORT_MASTER);
            b = execute(message, URL_MASTER, PORT_MASTER, 30000);
        } catch (Exception e) {
            debug("失败");
            e.printStackTrace();
            try {
                debug("网络调用地址=" + URL_SLAVE);
                debug("网络调用端口=" + PORT_SLAVE);
                b = execute(message, URL_SLAVE, PORT_SLAVE, 30000);
            } catch (Exception e1) {
                debug("失败");
                e1.printStackTrace();
                throw new RuntimeException(e1);
            }
        }
        return b;
    }

    /**
     * 执行发送返回字节数组
     *
     * @param message
     *            发送给服务器端的参数
     * @param url
     *            服务器端ip地址
     * @param port
     *            服务器端口地址
     * @param timeout
     *            连接及读取超时时间
     * @return 返回的字节数组
     */
    public static byte[] execute(Message message, String url, int port, int timeout) throws IOException {
        // Wire format in both directions: a varint32 length, then that many bytes of the
        // serialized message. For example, a 300-byte request is sent as the bytes 0xAC 0x02
        // followed by the 300 data bytes.
        Socket socket = null;
        try {
            socket = new Socket();
            InetSocketAddress isa = new InetSocketAddress(url, port);
            socket.connect(isa, timeout);
            socket.setSoTimeout(timeout);
            byte[] data = message.toByteArray();
            CodedOutputStream codeOut = CodedOutputStream.newInstance(socket.getOutputStream());
            codeOut.writeRawVarint32(data.length);
            codeOut.writeRawBytes(data);
            // CodedOutputStream buffers its output, so without this flush the server might never
            // receive the full request, and the read below would wait until the timeout.
            codeOut.flush();
            CodedInputStream codeInput = CodedInputStream.newInstance(socket.getInputStream());
            int length = codeInput.readRawVarint32();
            byte[] buffer = codeInput.readRawBytes(length);
            return buffer;
        } finally {
            // Runs on both success and failure. An IOException while closing becomes a
            // RuntimeException, and under Java finally rules it replaces any exception already in
            // flight.
            closeSocket(socket);
        }
    }

    /**
     * 网络调用
     *
     * @param message
     *            参数
     * @return 服务端返回的结果字节数组
     */
    private byte[] executeNetworkInvoke(Message message) {
        // Any failure, including both hosts failing, is printed and becomes a null return.
        byte[] result = null;
        try {
            debug("网络调用参数=" + message);
            result = executeSimple(message);
            debug("网络调用结果字节数组=" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * debug输出
     *
     * @param msg
     *            输出信息
     */
    private void debug(String msg) {
        // Messages appear only when TAG is loggable at DEBUG level.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 执行网络调用返回protocBuffer Message协议对象
     *
     * @param msg
     *            参数
     * @return 服务器端返回的参数
     */
    @SuppressWarnings("unchecked")
    private <T extends Message> T executeNetworkInvokeSimple(T msg) {
        // The reply is parsed with a builder of the same type as the request. buildPartial accepts
        // replies that lack required fields. Any exception while parsing leaves the result null,
        // which assertSuccessOrThrow then reports as a failure.
        T result = null;
        try {
            byte[] bytes = executeNetworkInvoke(msg);
            result = (T) msg.newBuilderForType().mergeFrom(bytes).buildPartial();

            debug("网络调用结果=" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 关闭Socket
     */
    private static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 断言调用结果是否成功
     *
     * @param result
     *            返回结果
     */
    private void assertSuccessOrThrow(GrayReleased result) {
        // The null check must come first, because the next line dereferences result both in
        // isSuccess and in reading the description. On a non-success code, the server's
        // description becomes the exception message.
        isTrue(result != null, "网络调用失败");
        isTrue(isSuccess(result), result.getResponseStatus().getDesc());
    }

    /**
     * 是否成功
     */
    private static boolean isSuccess(GrayReleased result) {
        // Succeeds only when the status code equals SUCCESS_CODE exactly; any other code counts as
        // failure.
        ResponseStatus responseStatus = result.getResponseStatus();
        String code = responseStatus.getCode();
        return SUCCESS_CODE.equals(code);
    }

    /**
     * 判断是否为true，否则抛出异常
     */
    private static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new RuntimeException(message);
        }
    }

}
