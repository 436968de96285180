/*
 * Unchecked exception without a message, so throwing methods need no declaration.
 */
package com.quavanor.mobile.exception;

/**
 * 
 * 公共的异常类
 * 
 */
public class BaseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BaseException() {
	}

}
