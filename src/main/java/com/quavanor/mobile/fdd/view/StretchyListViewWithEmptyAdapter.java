/*
 * Stretchy list adapter that also sets an empty view on the list after the base setup. The
 * no-argument constructor leaves it unbound until init is called with a list.
 */
package com.quavanor.mobile.fdd.view;

import android.view.View;
import android.widget.ListView;

public class StretchyListViewWithEmptyAdapter extends StretchyListViewAdapter {

	public StretchyListViewWithEmptyAdapter() {
		super();
	}
	
	/**
	 * 初始化listview
	 * @param listView
	 */
	public StretchyListViewWithEmptyAdapter(ListView listView, View emptyView) {
		super();
		init(listView, emptyView);
	}
	
	/**
	 * 初始化并设置空视图
	 * @param listView
	 * @param emptyView
	 */
	protected void init(ListView listView, View emptyView) {
		super.init(listView);
		listView.setEmptyView(emptyView);
	}
}
