/*
 * ORMLite row of the gray table: a server's ip, port and type, which UploadFileManager looks up by
 * ip_type and ip.
 */
package com.quavanor.mobile.model.gray;

import com.j256.ormlite.field.DatabaseField;

/**
 * 灰度发布下发的服务器地址（ip_type 0：应用服务器，1：图片上传服务器）
 */
public class IpAddress {
	/**
	 * Assigned by the database on insert.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField(columnName = "ip")
	public String ip;
	@DatabaseField(columnName = "port")
	public int port;
	@DatabaseField(columnName = "ip_type")
	public int ipType;

	@Override
	public String toString() {
		return "IpAddress [id=" + id + ", ip=" + ip + ", port=" + port + ", ipType=" + ipType + "]";
	}
}
