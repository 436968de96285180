/*
 * Serializable record that pairs a house ID with an integer key, which the database annotation @Id
 * marks as the identifier.
 */
package com.quavanor.mobile.fdd.bean;

import com.magic.db.annotation.Id;

import java.io.Serializable;

public class Favorite implements Serializable {
    @Id
	private int _id;
	private int houseID;
	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public int getHouseID() {
		return houseID;
	}
	public void setHouseID(int houseID) {
		this.houseID = houseID;
	}

}
