/*
 * Collection helpers that accept null: a null collection counts as empty and contains nothing.
 */
package com.quavanor.mobile.fdd.util;

import java.util.Collection;

/**
 * 集合工具类
 */
public class CollectionUtils {

    public static boolean containsInstance(Collection<?> collection, Object element) {
        if (collection != null) {
            for (Object candidate : collection) {
                // Compares by reference with ==, not equals, so an equal but distinct object is
                // not found.
                if (candidate == element) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
