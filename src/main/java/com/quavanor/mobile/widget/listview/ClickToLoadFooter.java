/*
 * Footer view for a list that shows one of three states at a time (a prompt to load more, a
 * loading view, or an all-loaded view) and passes a tap to an OnLoadListener. The constructor
 * inflates the layout and looks up the views, then builds the state list and starts in the prompt
 * state. Each state setter hides all three views, shows one, and leaves the footer clickable only
 * in the prompt state. isLoading and isLoadedAll read the state back from view visibility, so no
 * separate flag is kept.
 */
package com.quavanor.mobile.widget.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.widget.BaseWidget;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.R;

import java.util.ArrayList;

public class ClickToLoadFooter extends BaseWidget implements ILoadMore{
	private View footerView;
	public View getFooterView() {
		return footerView;
	}

	private Context context;
	
	private View lookForMore;
	private View loading ;
	private View hasLoadedAll;
	private TextView tvLoading;
	
	private ArrayList<View> views;
	private OnLoadListener onLoadListener;
	
	private ArrayList<View> labelViews; 
	
	/**
	 * Only TextView entries are colored; the prompt and all-loaded views are looked up as plain
	 * View, so they change only if the layout makes them TextViews.
	 */
	public void setLabelColor(int color) {
		for(View view : labelViews) {
			if(view instanceof TextView) {
				((TextView)view).setTextColor(color);
			}
		}
	}
	
	public void setLoadLabel(CharSequence lookForMoreLabel ,CharSequence loadingLabel
			,CharSequence hasLoadedAllLabel){
		setText(lookForMore, lookForMoreLabel);
		setText(tvLoading, loadingLabel);
		setText(hasLoadedAll, hasLoadedAllLabel);
	}
	private void setText(View view , CharSequence text) {
		if(view instanceof TextView) {
			((TextView)view).setText(text);
		}
	}
	
	/**
	 * Package-private: the endless list views create it and pass themselves as the listener, so a
	 * tap reaches their onLoad, which switches this footer to loading before calling the caller's
	 * listener.
	 */
	ClickToLoadFooter(Context context , OnLoadListener onLoadListener) {
		this.context = context;
		this.onLoadListener = onLoadListener;
		initViews();
		afterViews();
	}
	
	/**
	 * Runs after initViews because the state list needs the looked-up views; starting in the
	 * prompt state makes the footer clickable from the start.
	 */
	private void afterViews() {
		views = new ArrayList<View>();
		views.add(lookForMore);
		views.add(loading);
		views.add(hasLoadedAll);
		
		setLookForMore();
	}

	private void initViews() {
		footerView = LayoutInflater.from(context).inflate(R.layout.click_to_load_footer, null);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				debug("lookForMore");
				if(onLoadListener!=null){
					onLoadListener.onLoad();
				}
			}
		});
		lookForMore = footerView.findViewById(R.id.lookForMore);
		loading = footerView.findViewById(R.id.loading);
		tvLoading = (TextView) footerView.findViewById(R.id.tvLoading);
		hasLoadedAll = footerView.findViewById(R.id.hasLoadedAll);
		
		labelViews = new ArrayList<View>();
		labelViews.add(lookForMore);
		labelViews.add(tvLoading);
		labelViews.add(hasLoadedAll);
	}
	
	@Override
	public void setLookForMore() {
		setOnlyVisible(lookForMore);
		footerView.setClickable(true);
	}

	private void setOnlyVisible(View view) {
		setAllViewsGone();
		view.setVisibility(View.VISIBLE);
	}
	
	private void setAllViewsGone() {
		for(View view : views) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void setLoading() {
		setOnlyVisible(loading);
		footerView.setClickable(false);
	}
	
	@Override
	public void setHasLoadedAll() {
		setOnlyVisible(hasLoadedAll);
		footerView.setClickable(false);
	}
	
	public boolean isLoading() {
		return loading.getVisibility() == View.VISIBLE;
	}
	
	public boolean isLoadedAll() {
		return hasLoadedAll.getVisibility() == View.VISIBLE;
	}

}
