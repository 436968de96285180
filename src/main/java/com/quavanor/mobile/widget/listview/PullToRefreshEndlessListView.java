/*
 * Pull-to-refresh list with an endless-paging footer: it owns a ClickToLoadFooter, passes itself
 * as the footer's listener, and forwards every state query and setter to it. A load starts when
 * the footer is tapped, or when the last row comes into view while the footer is neither loading
 * nor finished. onLoad then marks the footer loading and calls the caller's OnLoadListener. The
 * caller reports the result with onLoadCompleted or onLoadCompletedAll, which return the footer to
 * the prompt or to the finished state.
 */
package com.quavanor.mobile.widget.listview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.widget.OnLoadListener;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshEndlessListView extends PullToRefreshListView implements OnLoadListener , ILoadMore {

    protected ClickToLoadFooter clickToLoadFooter;
	
	public void setAdapter(ListAdapter adapter) {
		setAdapter(adapter, getFooterShowLimitCount());
	}

	/**
	 * Removing the footer first keeps repeated calls from attaching it twice. Example with
	 * pageSize 10: 10 or more rows attach the footer in the prompt state. With 7 rows the footer
	 * stays detached and everything is marked loaded, which also stops the last-row trigger from
	 * starting a load.
	 */
	public void setAdapter(ListAdapter adapter, int pageSize) {
		ListView lv = getRefreshableView();
		lv.removeFooterView(clickToLoadFooter.getFooterView());
		int size = adapter.getCount();
		if (size >= pageSize) {
			lv.addFooterView(clickToLoadFooter.getFooterView());
			setLookForMore();
		} else {
			setHasLoadedAll();
		}

		// The footer is settled before the adapter is set, the order ListView requires on older
		// platform versions.
		super.setAdapter(adapter);
	}

	/**
	 * Default page size for the one-argument setAdapter; subclasses can override it.
	 */
	protected int getFooterShowLimitCount() {
		return 10;
	}
	
	public void setRefreshLabel(CharSequence pullLabel ,CharSequence releaseLabel
			,CharSequence refreshingLabel ,int spanColor){
		ILoadingLayout proxy = getLoadingLayoutProxy();
		proxy.setPullLabel(getSpan(pullLabel, spanColor));
		proxy.setReleaseLabel(getSpan(releaseLabel, spanColor));
		proxy.setRefreshingLabel(getSpan(refreshingLabel, spanColor));
	}
	
	public void setLastUpdatedLabel(CharSequence lastUpdatedLabel ,int spanColor) {
		ILoadingLayout proxy = getLoadingLayoutProxy();
		proxy.setLastUpdatedLabel(getSpan(lastUpdatedLabel, spanColor));
	}
	
	/**
	 * Colors the whole label, from index 0 to its length; a null label would fail on length().
	 */
	private SpannableStringBuilder getSpan(CharSequence label ,int spanColor){
		SpannableStringBuilder spannable = AndroidUtils.buildStringSpannable(label, 0,label.length(),spanColor);
		return spannable;
	}
	
	public PullToRefreshEndlessListView(Context context,
			 PullToRefreshBase.Mode mode, AnimationStyle style) {
		super(context, mode, style);
		init(context);
	}


	public PullToRefreshEndlessListView(Context context, Mode mode) {
		super(context, mode);
		init(context);
	}


	public PullToRefreshEndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshEndlessListView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		
		clickToLoadFooter = new ClickToLoadFooter(getContext(), this);
		
		// Reaching the last row starts a load unless the footer already shows loading or all loaded.
		setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			public void onLastItemVisible() {
				LogUtils.debug("onLastItemVisible");
				if(!isLoadedAll() && !isLoading()){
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
		if(onLoadListener!=null){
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
	public void setLoadLabel(CharSequence lookForMoreLabel, CharSequence loadingLabel,
			CharSequence hasLoadedAllLabel) {
		clickToLoadFooter.setLoadLabel(lookForMoreLabel, loadingLabel, hasLoadedAllLabel);
	}
}
