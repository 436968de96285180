/*
 * Holds one row of the city table, either a city or a district under a city, with a flag marking
 * the current choice.
 */
package com.quavanor.mobile.fdd.db;

/**
 * city 表的一行：城市或区域（区域的 cityPId 为所属城市 id）。
 */
public class CityBean {

	private int cityId;
	private int cityPId;
	private String cityName;
	private boolean current;

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityPId(int cityPId) {
		this.cityPId = cityPId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}
}
