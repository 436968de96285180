/*
 * Caps the list's height at a dimension resource, read once in the constructor, by rewriting the
 * height spec passed to ListView's measure.
 */
package com.quavanor.mobile.fdd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.quavanor.mobile.fdd.R;

/**
 * 限高 ListView：内容不足时按内容高度，超过 dimen/search_pop_h 时以此为高度并滚动（筛选下拉框用）。
 */
public class MaxListView extends ListView {

	private int mMaxHeight;

	public MaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMaxHeight = context.getResources().getDimensionPixelSize(R.dimen.search_pop_h);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = MeasureSpec.getSize(heightMeasureSpec);
		// UNSPECIFIED, as inside a scroll view, offers no size, so the cap is used instead.
		// AT_MOST keeps the list to its content: with a cap of 300 and a parent offering EXACTLY
		// 500, the list is at most 300.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
			size = mMaxHeight;
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST));
	}
}
