/*
 * A checked exception that adds nothing to Exception; callers must declare or catch it.
 */
package com.quavanor.mobile.manager.gray;

/**
 * 服务器环境（ip key）变更
 */
public class ChangeEnvironmentException extends Exception {
	private static final long serialVersionUID = 1L;
}
