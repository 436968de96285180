/*
 * Reads a bean's id by reflection, first through a public getId() method and then through a public
 * id field. It returns -1 if both lookups fail.
 */
package com.quavanor.mobile.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BeanUtils {

	/**
	 * 获取bean id
	 */
	public static long getId(Object value){
		long id = -1;
		try {
			
			Method method = value.getClass().getMethod("getId");
			Object longValue = method.invoke(value);
			id = (Long) longValue;
		} catch (Exception e) {
			try {
				Field field = value.getClass().getField("id");
				id = field.getLong(value);
			} catch (Exception e1) {
				e.printStackTrace();
			}
		}
		return id;
	}
}
