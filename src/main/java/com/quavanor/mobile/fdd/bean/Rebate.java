/*
 * Serializable holder for one rebate entry: house id, name, number and picture, the rebate amount
 * as text, a status code, a time value and a detail id. Because it is Serializable, a whole entry
 * can be passed in an Intent or a Bundle.
 */
package com.quavanor.mobile.fdd.bean;

import java.io.Serializable;

/**
 * 我的红包（返现）列表项。rebateStatus: 1 可领取，2 领取中，3 已领取；time 为毫秒。
 */
public class Rebate implements Serializable {

	private int houseID;
	private String houseName;
	private String houseNumber;
	private String housePic;
	/**
	 * The amount is kept as the text received; it is not parsed into a number.
	 */
	private String rebate;
	private int rebateStatus;
	private long time;
	/**
	 * Stays 0 if the source never sets it.
	 */
	private int detailId;

	public int getHouseID() {
		return houseID;
	}

	public void setHouseID(int houseID) {
		this.houseID = houseID;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
	}

	public String getHousePic() {
		return housePic;
	}

	public void setHousePic(String housePic) {
		this.housePic = housePic;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public int getRebateStatus() {
		return rebateStatus;
	}

	public void setRebateStatus(int rebateStatus) {
		this.rebateStatus = rebateStatus;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getDetailId() {
		return detailId;
	}

	public void setDetailId(int detailId) {
		this.detailId = detailId;
	}
}
