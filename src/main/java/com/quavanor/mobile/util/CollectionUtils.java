/*
 * Null-safe emptiness check, plus a membership test that compares by reference identity.
 */
package com.quavanor.mobile.util;

import java.util.Collection;

public class CollectionUtils {
	public static boolean isEmpty(Collection<?> collection){
		return collection == null || collection.isEmpty();
	}
	public static boolean containsInstance(Collection<?> collection,
			Object element) {
		if (collection != null) {
			for (Object candidate : collection) {
				// Uses == rather than equals, so an equal but distinct object is not found.
				if (candidate == element) {
					return true;
				}
			}
		}
		return false;
	}
}
