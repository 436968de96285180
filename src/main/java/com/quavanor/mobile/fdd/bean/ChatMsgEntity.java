/*
 * Mutable holder for one chat message: sender name, date text, body, type flag, sender id and
 * message id, plus flags for direction and origin. Unset fields stay null, 0 or false, and no
 * setter checks its input.
 */
package com.quavanor.mobile.fdd.bean;

/**
 * 聊天消息。type: 1 文字，0 图片（text 为图片地址）；comMeg 为他人发来的消息。
 */
public class ChatMsgEntity {

	private String name;
	private String date;
	private String text;
	private int type;
	/**
	 * Sender id as an int; 0 when never set.
	 */
	private int userid;
	private String msgid;
	private boolean comMeg;
	private boolean fromServer;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public boolean isComMeg() {
		return comMeg;
	}

	public void setComMeg(boolean comMeg) {
		this.comMeg = comMeg;
	}

	public boolean isFromServer() {
		return fromServer;
	}

	public void setFromServer(boolean fromServer) {
		this.fromServer = fromServer;
	}
}
