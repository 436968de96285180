/*
 * Serializable holder for one vent entry: house id, house name and pictures, a message count,
 * nickname, content and time text.
 */
package com.quavanor.mobile.fdd.bean;

import java.io.Serializable;

/**
 * 我的吐槽列表项，houseId 即聊天室的 groupid。
 */
public class Vent implements Serializable {

	private int houseId;
	private String houseName;
	private String housePic;
	private String pic;
	/**
	 * Stored as given; nothing here bounds it or ties it to content.
	 */
	private int msgCount;
	private String nickName;
	private String content;
	/**
	 * The time is kept as a string, not as a number.
	 */
	private String time;

	public int getHouseId() {
		return houseId;
	}

	public void setHouseId(int houseId) {
		this.houseId = houseId;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public void setHousePic(String housePic) {
		this.housePic = housePic;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
