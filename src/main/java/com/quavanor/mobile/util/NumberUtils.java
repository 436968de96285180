/*
 * Compares two ints by plain value equality.
 */
package com.quavanor.mobile.util;

public class NumberUtils {
	public static boolean isEqual(int num1, int num2){
		return num1 == num2;
	}
}
