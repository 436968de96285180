/*
 * Single-method callback, taking no arguments and returning nothing, for a refresh.
 */
package com.quavanor.mobile.fdd.view;

/**
 * 下拉刷新接口
 */
public interface RefreshListener {
	public void onRefresh();
}
