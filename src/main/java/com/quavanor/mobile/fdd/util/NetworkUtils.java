/*
 * Forwards to GrayReleaseManager.execute unchanged, so the timeout, the IOException and the reply
 * bytes all come from there.
 */
package com.quavanor.mobile.fdd.util;

import com.quavanor.mobile.manager.gray.GrayReleaseManager;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;

/**
 * 一次性的protobuf网络请求：每次调用新建一个Socket，分帧与灰度发布请求相同
 */
public class NetworkUtils {

	/**
	 * @return 服务器返回的字节数组
	 */
	public static byte[] execute(GeneratedMessage msg, String ip, int port, int timeout) throws IOException {
		return GrayReleaseManager.execute(msg, ip, port, timeout);
	}
}
