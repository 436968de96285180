/*
 * Image value object that adds a shared static lookup from numeric image-type codes to display
 * labels.
 */
package com.quavanor.mobile.fdd.bean;

import com.quavanor.mobile.image.ImageWithTypeVo;

import java.util.HashMap;
import java.util.Map;

public class FddImageVo extends ImageWithTypeVo {

	static Map<Integer, String> mTypeName = null;

	public FddImageVo(String uri) {
		super(uri);
	}

	public FddImageVo(String uri, int type, String typeName) {
		super(uri, type, typeName);
	}

	/**
	 * Builds the shared map on the first call only, then reads from it. Codes 101–103 and 105–107
	 * have labels, and any other code, such as 104, returns null.
	 */
	public static String getTypeName(int type) {
		if (mTypeName == null) {
			mTypeName = new HashMap<Integer, String>();
			mTypeName.put(101, "效果图");
			mTypeName.put(102, "实景图");
			mTypeName.put(103, "规划图");
			mTypeName.put(105, "配套图");
			mTypeName.put(106, "位置图");
			mTypeName.put(107, "样板间");

		}
		return mTypeName.get(type);
	}
}
