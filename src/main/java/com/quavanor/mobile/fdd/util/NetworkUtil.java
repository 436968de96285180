/*
 * Keeps one TCP connection to a chat server and exchanges length-prefixed protobuf messages over
 * it. The static builder methods each build a ChatMessageOperate and append it to the shared queue
 * msgQuece. SendThread polls that queue, wraps the head message in a Quavanor envelope, and writes
 * a varint32 length followed by the bytes. ListenerThread reads the same framing, keeps only
 * CHAT_MESSAGE envelopes and posts them to ajaxHandler. getInstance must run first to create the
 * instance and open the socket; shutDown stops both loops through needListen and empties the
 * queue.
 */
package com.quavanor.mobile.fdd.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.ChatMsg;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.ContentType;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.InterfaceType;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

@SuppressLint("SimpleDateFormat")
public class NetworkUtil {
	/**
	 * Static, so checkSocket and both worker loops all see the most recently opened connection.
	 */
	static Socket socket;
	CodedOutputStream codedOut;
	public CodedInputStream codedIn;
	public OutputStream out;
	InputStream in;
	public static NetworkUtil instance;
	public static Handler ajaxHandler;
	/**
	 * tempCount counts failed connects across every openSocket call of this instance; once it
	 * passes maxConnect, no further retry is made.
	 */
	private int maxConnect = 5;
	private int tempCount = 0;
	/**
	 * Values for Message.what: FromServer carries a received ChatMessageOperate, SERVER_ERROR
	 * carries a text status.
	 */
	public static int FromServer = 100;
	public static int ClientToServer = 101;
	public static int SERVER_ERROR = 9999;
	ListenerThread listener;
	SendThread sender;
	/**
	 * Last endpoint given to getInstance; SendThread reconnects to it after a write failure.
	 */
	public static String ip_temp = "";
	public static int port_temp = 0;
	/**
	 * The head is removed only after a successful flush, so a message whose write fails stays
	 * queued for the next connection.
	 */
	public static List<ChatMessageOperate.Builder> msgQuece = Collections.synchronizedList(new ArrayList<ChatMessageOperate.Builder>());// 待发消息
	/**
	 * Both worker loops check this flag on every pass; clearing it stops them.
	 */
	boolean needListen = false;
	ChatMessageOperate responseMsg;
	/**
	 * Running byte totals, received (lenA) and sent (lenB), used only in log lines.
	 */
	private int lenA = 0;
	private int lenB = 0;

	/**
	 * The handler is replaced on every call, so the latest caller receives all later messages. A
	 * socket is opened only when none is open; ip_temp and port_temp are set only after openSocket
	 * returns, so retries inside openSocket use its own arguments.
	 */
	public static NetworkUtil getInstance(String ip, int port, Handler h) {

		ajaxHandler = h;
		if (instance == null) {
			instance = new NetworkUtil();

		}

		if (!checkSocket()) {
			instance.openSocket(ip, port);
		}
		ip_temp = ip;
		port_temp = port;
		return instance;
	}

	public void openSocket(String ip, int port) {

		try {
			// open socket
			socket = new Socket();
			// Connect timeout is 50000 ms.
			socket.connect(new InetSocketAddress(ip, port), 50000);
			socket.setKeepAlive(true);
			socket.setTcpNoDelay(true);
			socket.setReuseAddress(true);

			in = socket.getInputStream();
			out = socket.getOutputStream();
			codedOut = CodedOutputStream.newInstance(out);
			codedIn = CodedInputStream.newInstance(in);
			// Must be set before the threads start, because their loops exit at once while it is
			// false.
			needListen = true;
			// open send and listen threads
			Executors.newSingleThreadExecutor().execute(new SendThread());
			Executors.newSingleThreadExecutor().execute(new ListenerThread());

		} catch (Exception e) {
			// 服务器连接失败
			e.printStackTrace();
			// Retries recurse: with maxConnect 5, failures 1 to 5 each post a retry message and
			// try again, and the 6th failure posts the final error, so there are at most 6
			// attempts.
			tempCount++;
			if (tempCount <= maxConnect) {
				Message.obtain(ajaxHandler, SERVER_ERROR, "重试次数:" + tempCount)
						.sendToTarget();
				openSocket(ip, port);
			} else {

				Message.obtain(ajaxHandler, SERVER_ERROR,
						"无法连接服务器" + tempCount).sendToTarget();

			}
		}

	}

	/**
	 * Setting instance to null makes the next getInstance build a new object; the workers stop at
	 * their next needListen check or when their blocked stream call fails after close.
	 */
	public void shutDown() {
		needListen = false;
		instance = null;
		msgQuece.clear();
		try {
			if (in != null)
				in.close();

			if (out != null)
				out.close();

			if (socket != null)
				socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/* -----------------------------消息类型-----------------------------------------*/
	public static ChatMessageOperate.Builder sendText(String imei, int userid,
			String userName, int groupid, String content) {

		ChatMessageOperate.Builder builder = ChatMessageOperate.newBuilder();
		builder.setType(ChatMessageOperate.MessageType.SendMessage);
		ChatMsg.Builder chatMsg = ChatMsg.newBuilder();
		chatMsg.setUserid(userid);
		chatMsg.setImel(imei);
		chatMsg.setUserPic("");
		chatMsg.setUsername(userName);
		// userid is an int and currentTimeMillis a long, so this adds them as numbers before
		// converting: userid 7 at time 1000 gives "1007".
		chatMsg.setMsgid(userid + System.currentTimeMillis() + "");
		chatMsg.setContent(content);
		// Formatted in the device's default time zone.
		chatMsg.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
		chatMsg.setContentType(ContentType.StrType);
		chatMsg.setGroupid(groupid);
		builder.setMsg(chatMsg);
		msgQuece.add(builder);
		return builder;
	}

	public static ChatMessageOperate.Builder sendImg(String imei, int userid,
			String userName, int groupid, byte[] picBytes, String url) {
		ChatMessageOperate.Builder builder = ChatMessageOperate.newBuilder();
		builder.setType(ChatMessageOperate.MessageType.SendMessage);
		ChatMsg.Builder chatMsg = ChatMsg.newBuilder();
		chatMsg.setUserid(userid);
		chatMsg.setImel(imei);
		chatMsg.setUserPic("");
		chatMsg.setUsername(userName);
		chatMsg.setMsgid(userid + System.currentTimeMillis() + "");

		chatMsg.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
		chatMsg.setContentType(ContentType.PicType);
		// The picture is sent as the url in content, with PicType telling the receiver how to read
		// it.
		chatMsg.setContent(url);
		chatMsg.setGroupid(groupid);
		builder.setMsg(chatMsg);
		msgQuece.add(builder);
		return builder;
	}

	/**
	 * A heartbeat carries only its type and no ChatMsg.
	 */
	public static void setHeartbBeat() {
		ChatMessageOperate.Builder builder = ChatMessageOperate.newBuilder();
		builder.setType(ChatMessageOperate.MessageType.HeartBeat);
		msgQuece.add(builder);

	}

	public static void login(int userid, String userName, int groupid,
			String imei) {
		ChatMessageOperate.Builder builder = ChatMessageOperate.newBuilder();
		builder.setType(ChatMessageOperate.MessageType.Login);
		ChatMsg.Builder chatMsg = ChatMsg.newBuilder();
		chatMsg.setUserid(userid);
		chatMsg.setUserPic("");
		chatMsg.setImel(imei);
		chatMsg.setUsername(userName);
		chatMsg.setMsgid(userid + System.currentTimeMillis() + "");
		chatMsg.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
		chatMsg.setGroupid(groupid);
		builder.setMsg(chatMsg);

		msgQuece.add(builder);

	}

	public static void OfflineMessage(String imei, int userid, int groupid,
			String lastID) {
		ChatMessageOperate.Builder builder = ChatMessageOperate.newBuilder();
		builder.setType(ChatMessageOperate.MessageType.History);
		// lastID is carried in beginTime.
		builder.setBeginTime(lastID);
		ChatMsg.Builder chatMsg = ChatMsg.newBuilder();
		chatMsg.setUserid(userid);
		chatMsg.setImel(imei);
		chatMsg.setUserPic("");
		chatMsg.setMsgid(userid + System.currentTimeMillis() + "");
		chatMsg.setGroupid(groupid);
		builder.setMsg(chatMsg);
		msgQuece.add(builder);
	}

	public static void quit(String imei, int userid, String username, int groupid) {
		ChatMessageOperate.Builder builder = ChatMessageOperate.newBuilder();
		builder.setType(ChatMessageOperate.MessageType.Quit);
		ChatMsg.Builder chatMsg = ChatMsg.newBuilder();
		chatMsg.setUserid(userid);
		chatMsg.setImel(imei);
		chatMsg.setUserPic("");
		chatMsg.setUsername(username);
		chatMsg.setMsgid(userid + System.currentTimeMillis() + "");
		chatMsg.setGroupid(groupid);
		builder.setMsg(chatMsg);
		msgQuece.add(builder);

	}

	/**
	 * Builds one ChatMsg per group id, inserted at positions 0, 1, 2 and so on; an empty array
	 * queues an Exit with no msgs.
	 */
	public static void exit(String imei, int userid, String username,
			int[] groupids) {
		ChatMessageOperate.Builder builder = ChatMessageOperate.newBuilder();
		builder.setType(ChatMessageOperate.MessageType.Exit);
		int i = 0;
		List<ChatMsg.Builder> chatMsgs = new ArrayList<ChatMsg.Builder>();
		for (Integer groupid : groupids) {
			ChatMsg.Builder chatMsg = ChatMsg.newBuilder();
			chatMsg.setUserid(userid);
			chatMsg.setImel(imei);
			chatMsg.setUserPic("");
			chatMsg.setUsername(username);
			chatMsg.setMsgid(userid + System.currentTimeMillis() + "");
			chatMsg.setGroupid(groupid);
			chatMsgs.add(chatMsg);
			builder.addMsgs(i++, chatMsg);
		}
		msgQuece.add(builder);
	}

	public static void atation(String imei, int userid, String username,
			int groupid) {
		ChatMessageOperate.Builder builder = ChatMessageOperate.newBuilder();
		builder.setType(ChatMessageOperate.MessageType.Atation);
		ChatMsg.Builder chatMsg = ChatMsg.newBuilder();
		chatMsg.setUserid(userid);
		chatMsg.setUserPic("");
		chatMsg.setImel(imei);
		chatMsg.setUsername(username);
		chatMsg.setMsgid(userid + System.currentTimeMillis() + "");
		chatMsg.setGroupid(groupid);
		builder.setMsg(chatMsg);

		msgQuece.add(builder);
	}

	/* -----------------------输出类型------------------------------------------------ */

	public static Quavanor.Builder toBaseModel(ChatMessageOperate.Builder builder) {
		// The envelope is tagged CHAT_MESSAGE, the only tag getChatMessage accepts on the
		// receiving side.
		Quavanor.Builder baseModel = Quavanor.newBuilder();
		baseModel.setInterfaceType(InterfaceType.CHAT_MESSAGE);
		baseModel.setChatMessageOperate(builder);
		return baseModel;
	}

	/**
	 * Returns null for any other interface type. It throws when the bytes do not parse as a
	 * Quavanor message.
	 */
	public static ChatMessageOperate getChatMessage(byte[] buffer)
			throws InvalidProtocolBufferException {
		ChatMessageOperate chatMsg = null;
		Quavanor baseModel = Quavanor.parseFrom(buffer);
		if (baseModel.getInterfaceType().equals(InterfaceType.CHAT_MESSAGE))
			chatMsg = baseModel.getChatMessageOperate();
		return chatMsg;
	}

	// ---------------------------------------------------------------------------------------------------------
	public static boolean checkSocket() {
		// isClosed reflects only a local close, so a connection dropped by the peer still counts
		// as open here.
		if (socket == null || socket.isClosed())
			return false;
		return true;
	}

	/**
	 * Nulling socket makes checkSocket false, which ends both worker loops on their next check.
	 */
	public static void coloseSocket() {
		try {
			if (socket != null && !socket.isClosed()) {
				socket.close();
				socket = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads frames until the socket closes or needListen is cleared; any IOException ends the
	 * thread.
	 */
	class ListenerThread extends Thread {

		@Override
		public void run() {

			try {
				while (checkSocket() && needListen) {
					// Blocks until a length arrives; a zero length is skipped without reading a
					// body.
					int length = codedIn.readRawVarint32();
					if (length > 0) {
						lenA += length;
						Log.e("From Server lenA", "TOTAL:" + lenA + ": ONE:"
								+ length);
						// Blocks until all length bytes have arrived, so one frame is always read
						// whole.
						byte[] buffer = codedIn.readRawBytes(length);
						Log.e("Package ", length + "---->" + buffer.length);
						ChatMessageOperate chatMsg = getChatMessage(buffer);
						// Envelopes of other interface types are dropped silently.
						if (chatMsg == null)
							continue;
						Log.e("From Server Msg", chatMsg.getType() + "");
						Message.obtain(ajaxHandler, FromServer, chatMsg)
								.sendToTarget();
					}

				}

			} catch (IOException e) {
				// InvalidProtocolBufferException is an IOException, so one malformed frame also
				// ends this listener.
				e.printStackTrace();
			}

		}
	}

	/**
	 * Drains msgQuece in FIFO order, checking the queue once a second while it is empty.
	 */
	class SendThread extends Thread {

		@Override
		public void run() {
			while (checkSocket() && needListen) {
				try {
					if (msgQuece.isEmpty()) {
						Thread.sleep(1000);
						continue;
					}

					// Only reads the head here; it is removed after the write succeeds.
					ChatMessageOperate.Builder chatMeg = msgQuece.get(0);
					Quavanor.Builder baseModel = NetworkUtil.toBaseModel(chatMeg);
					byte[] bytes = baseModel.build().toByteArray();
					lenB += bytes.length;
					Log.e("Send To Server lenB", lenB + ": " + bytes.length);
					// Same framing that ListenerThread reads: a 300-byte body gets a two-byte
					// varint prefix.
					codedOut.writeRawVarint32(bytes.length);
					codedOut.writeRawBytes(bytes);
					codedOut.flush();
					msgQuece.remove(0);
					Log.e("send", "send---->" + chatMeg.getType());
				} catch (Exception e) {
					e.printStackTrace();

					// openSocket starts its own sender and listener, so this thread returns rather
					// than continuing with the old streams.
					NetworkUtil.this.openSocket(ip_temp, port_temp);
					return;// 新连接有自己的发送线程
				}
			}
		}
	}
}
