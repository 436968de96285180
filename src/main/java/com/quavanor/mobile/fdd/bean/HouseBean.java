/*
 * Holds one house-name record: city id, house id and name. Each can be set on its own, and id and
 * name can also be set through the two-argument constructor.
 */
package com.quavanor.mobile.fdd.bean;

/**
 * 楼盘名称表（house_table）的一行，用于搜索联想。
 */
public class HouseBean {

	private int cityId;
	private int houseID;
	private String houseName;

	public HouseBean() {
	}

	/**
	 * Leaves cityId at 0.
	 */
	public HouseBean(int houseID, String houseName) {
		this.houseID = houseID;
		this.houseName = houseName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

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
}
