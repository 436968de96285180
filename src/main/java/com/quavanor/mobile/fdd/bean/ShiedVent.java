/*
 * Holds the house name and picture for one blocked-vent row, as read by ShildVentAdapter.
 */
package com.quavanor.mobile.fdd.bean;

/**
 * 屏蔽吐槽列表项。
 */
public class ShiedVent {

	private String houseName;
	private String housePic;

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getHousePic() {
		return housePic;
	}

	public void setHousePic(String housePic) {
		this.housePic = housePic;
	}
}
