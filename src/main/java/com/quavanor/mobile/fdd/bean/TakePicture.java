/*
 * Holds one photo post: house id, poster name, time text, body text and a list of picture
 * addresses.
 */
package com.quavanor.mobile.fdd.bean;

import java.util.List;

/**
 * 实拍列表项：名称、时间、文字和图片地址。
 */
public class TakePicture {

	private int houseID;
	private String name;
	private String time;
	private String content;
	/**
	 * Stored by reference: setPics keeps the caller's list itself, and the field is null until
	 * set.
	 */
	private List<String> pics;

	public int getHouseID() {
		return houseID;
	}

	public void setHouseID(int houseID) {
		this.houseID = houseID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getPics() {
		return pics;
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
	}
}
