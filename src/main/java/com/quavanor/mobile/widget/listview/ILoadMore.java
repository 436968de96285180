/*
 * Contract for a load-more footer switched among three states, with queries for two of them and
 * settable label texts and colour.
 */
package com.quavanor.mobile.widget.listview;

/**
 * 加载更多的三种状态：查看更多、加载中、已全部加载
 */
public interface ILoadMore {

	void setLookForMore();

	void setLoading();

	void setHasLoadedAll();

	boolean isLoading();

	boolean isLoadedAll();

	void setLabelColor(int color);

	void setLoadLabel(CharSequence lookForMoreLabel, CharSequence loadingLabel,
			CharSequence hasLoadedAllLabel);
}
