/*
 * Thin subclass of the pinned-section ListView. It adds no behaviour and only re-exports the
 * adapter interface under this package.
 */
package com.quavanor.mobile.fdd.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分组标题吸顶的 ListView（户型列表），基于 de.halfbit.pinnedsection。
 */
public class PinnedSectionListView extends de.halfbit.pinnedsection.PinnedSectionListView {

	/** 适配器用 isItemViewTypePinned 指出哪种 view type 是要吸顶的标题 */
	public static interface PinnedSectionListAdapter extends de.halfbit.pinnedsection.PinnedSectionListView.PinnedSectionListAdapter {
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
