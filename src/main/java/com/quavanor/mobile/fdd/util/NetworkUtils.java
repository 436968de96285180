package com.quavanor.mobile.fdd.util;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 一次性的protobuf网络请求：每次调用新建一个Socket，收发都以varint32长度加字节的方式分帧
 */
public class NetworkUtils {

	/**
	 * timeout（毫秒）同时用作连接超时和读超时
	 *
	 * @return 服务器返回的字节数组
	 */
	public static byte[] execute(GeneratedMessage msg, String ip, int port, int timeout) throws IOException {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(ip, port), timeout);
			socket.setSoTimeout(timeout);
			byte[] data = msg.toByteArray();
			CodedOutputStream codeOut = CodedOutputStream.newInstance(socket.getOutputStream());
			codeOut.writeRawVarint32(data.length);
			codeOut.writeRawBytes(data);
			codeOut.flush();
			CodedInputStream codeInput = CodedInputStream.newInstance(socket.getInputStream());
			int length = codeInput.readRawVarint32();
			return codeInput.readRawBytes(length);
		} finally {
			socket.close();
		}
	}
}
