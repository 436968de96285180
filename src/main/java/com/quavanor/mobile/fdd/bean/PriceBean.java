/*
 * Plain price option row: a city, a price ID and the price's label.
 */
package com.quavanor.mobile.fdd.bean;

public class PriceBean {

	public int cityId;
	public int priceId;
	public String priceName;
}
