/*
 * Holds a single uri fixed at construction, with no setter. The pinned serialVersionUID keeps
 * serialized forms independent of a computed class hash.
 */
package com.quavanor.mobile.image;

import java.io.Serializable;

/**
 * One image to browse, by uri. Serializable, since lists of it travel as intent extras.
 */
public class ImageVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uri;

	public ImageVo(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}
}
