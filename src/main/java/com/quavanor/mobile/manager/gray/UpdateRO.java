/*
 * A read-only view over the version part of a GrayReleased reply from updateGrayReleased, giving
 * its URL, code, description, name and force flag. Each getter catches any exception and then
 * returns null, or false for isForce.
 */
package com.quavanor.mobile.manager.gray;

import com.quavanor.proto.GrayReleasedProto.GrayReleased;

/**
 * 更新请求结果
 */
public class UpdateRO {
	private GrayReleased grayReleased;

	UpdateRO(GrayReleased grayReleased) {
		this.grayReleased = grayReleased;
	}

	/**
	 * 获取版本url
	 */
	public String getUrl() {
		String url = null;

		try {
			url = grayReleased.getVersion().getVUrl();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * 获取版本ID
	 */
	public String getCode() {
		String code = null;
		try {
			code = grayReleased.getVersion().getVCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * 获取版本描述
	 */
	public String getDesc() {
		String des = null;
		try {
			des = grayReleased.getVersion().getVDesc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return des;
	}

	/**
	 * 获取版本名称
	 */
	public String getName() {
		String name = null;
		try {
			name = grayReleased.getVersion().getVName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 是否强制更新
	 */
	public boolean isForce() {
		boolean isForce = false;
		try {
			// Any non-zero force value counts as a forced update; only zero means the update is
			// optional.
			int force = grayReleased.getVersion().getForce();
			if (force != 0) {
				isForce = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isForce;
	}
}
