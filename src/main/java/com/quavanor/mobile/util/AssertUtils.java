/*
 * Argument check that throws IllegalArgumentException with the given message when a value is null.
 */
package com.quavanor.mobile.util;

/**
 * 参数断言，不满足时抛出IllegalArgumentException
 */
public class AssertUtils {

	public static void notNull(Object obj, String message) {
		if (obj == null) {
			throw new IllegalArgumentException(message);
		}
	}
}
