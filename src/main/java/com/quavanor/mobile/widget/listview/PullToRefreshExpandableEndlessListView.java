/*
 * Expandable variant of the endless pull-to-refresh list: it owns a ClickToLoadFooter with itself
 * as listener and forwards every state query and setter to it. A tap on the footer calls onLoad,
 * and so does the last row coming into view while the footer is neither loading nor finished.
 * onLoad marks the footer loading and calls the caller's OnLoadListener. The caller ends a page
 * with onLoadCompleted, which returns to the prompt, or with onLoadCompletedAll, which marks the
 * list finished.
 */
package com.quavanor.mobile.widget.listview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.widget.OnLoadListener;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class PullToRefreshExpandableEndlessListView extends
		PullToRefreshExpandableListView implements OnLoadListener, ILoadMore {

	protected ClickToLoadFooter clickToLoadFooter;

	public PullToRefreshExpandableEndlessListView(Context context,
			PullToRefreshBase.Mode mode, AnimationStyle style) {
		super(context, mode, style);
		init(context);
	}

	public PullToRefreshExpandableEndlessListView(Context context, Mode mode) {
		super(context, mode);
		init(context);
	}

	public PullToRefreshExpandableEndlessListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setExpandableAdapter(ExpandableListAdapter adapter) {
		setExpandableAdapter(adapter, getFooterShowLimitCount());
	}

	/**
	 * Paging is judged by group count, not child rows. Example with pageSize 10: 12 groups attach
	 * the footer in the prompt state. 3 groups with 20 children each still count as 3, so the
	 * footer stays off and the list is marked fully loaded.
	 */
	public void setExpandableAdapter(ExpandableListAdapter adapter,
			int pageSize) {
		ExpandableListView lv = getRefreshableView();
		// Removing first keeps repeated calls from attaching the footer twice.
		lv.removeFooterView(clickToLoadFooter.getFooterView());
		int size = adapter.getGroupCount();
		if (size >= pageSize) {
			lv.addFooterView(clickToLoadFooter.getFooterView());
			setLookForMore();
		} else {
			setHasLoadedAll();
		}

		// The adapter is set on the inner ExpandableListView directly, after the footer is
		// settled.
		lv.setAdapter(adapter);
	}

	public void setRefreshLabel(CharSequence pullLabel,
			CharSequence releaseLabel, CharSequence refreshingLabel,
			int spanColor) {
		ILoadingLayout proxy = getLoadingLayoutProxy();
		proxy.setPullLabel(getSpan(pullLabel, spanColor));
		proxy.setReleaseLabel(getSpan(releaseLabel, spanColor));
		proxy.setRefreshingLabel(getSpan(refreshingLabel, spanColor));
	}
	
	/**
	 * Colors the whole label from index 0 to its length; a null label fails on length().
	 */
	private SpannableStringBuilder getSpan(CharSequence label, int spanColor) {
		SpannableStringBuilder spannable = AndroidUtils.buildStringSpannable(label, 0, label.length(), spanColor);
		return spannable;
	}

	/**
	 * Default group count for the one-argument setExpandableAdapter; subclasses can override it.
	 */
	protected int getFooterShowLimitCount() {
		return 10;
	}
	
	public PullToRefreshExpandableEndlessListView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		clickToLoadFooter = new ClickToLoadFooter(getContext(), this);

		// Reaching the last visible row starts a load unless the footer already shows loading or
		// all loaded.
		setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			public void onLastItemVisible() {
				LogUtils.debug("onLastItemVisible");
				if (!isLoadedAll() && !isLoading()) {
					onLoad();
				}
			}
		});
	}

	public void onLoadCompleted() {
		this.setLookForMore();
	}

	public void onLoadCompletedAll() {
		this.setHasLoadedAll();
	}

	@Override
	public void onLoad() {
		if (onLoadListener != null) {
			this.setLoading();
			onLoadListener.onLoad();
		}
	}

	public OnLoadListener getOnLoadListener() {
		return onLoadListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	private OnLoadListener onLoadListener;

	@Override
	public boolean isLoading() {
		return clickToLoadFooter.isLoading();
	}

	@Override
	public boolean isLoadedAll() {
		return clickToLoadFooter.isLoadedAll();
	}

	@Override
	public void setHasLoadedAll() {
		clickToLoadFooter.setHasLoadedAll();
	}

	@Override
	public void setLoading() {
		clickToLoadFooter.setLoading();
	}

	@Override
	public void setLookForMore() {
		clickToLoadFooter.setLookForMore();
	}

	@Override
	public void setLabelColor(int color) {
		clickToLoadFooter.setLabelColor(color);
	}

	@Override
	public void setLoadLabel(CharSequence lookForMoreLabel,
			CharSequence loadingLabel, CharSequence hasLoadedAllLabel) {
		clickToLoadFooter.setLoadLabel(lookForMoreLabel, loadingLabel,
				hasLoadedAllLabel);
	}
}
