/*
 * Image value that carries an integer type and its display name, so the type-tab browser can group
 * images.
 */
package com.quavanor.mobile.image;

public class ImageWithTypeVo extends ImageVo {
	private static final long serialVersionUID = 1L;
	public int type;
	public String typeName;

	public ImageWithTypeVo(String path) {
		super(path);
	}

	public ImageWithTypeVo(String path, int type, String typeName) {
		super(path);
		this.type = type;
		this.typeName = typeName;
	}
}
