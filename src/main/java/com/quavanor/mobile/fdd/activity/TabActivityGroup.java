/*
 * Hosts child activities inside one container view through ActivityGroup and its
 * LocalActivityManager. onCreate calls initTabBtns, where subclasses wire tab buttons whose clicks
 * go to this class's onClick. setContainerView starts or reuses the child registered under a name
 * and replaces the container's contents with that child's window view.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public abstract class TabActivityGroup extends ActivityGroup implements View.OnClickListener {
	private LocalActivityManager localActivityManager;
	private ViewGroup container;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initTabBtn uses findViewById, so the subclass must set its content view before
		// initTabBtns calls it.
		initTabBtns();
	}
	
	protected abstract void initTabBtns();
	
	protected ImageButton initTabBtn(int resId){
		ImageButton button = (ImageButton) findViewById(resId);
		button.setOnClickListener(this);
		return button;
	}
	
	private Intent initIntent(Class<?> activityClassTye, Intent intent){
        if (intent==null) {
        	intent = new Intent(this, activityClassTye);
		} else {
			intent.setClass(this, activityClassTye);
		}
        // CLEAR_TOP together with SINGLE_TOP lets a child already running under the same name get
        // the intent instead of being destroyed and started again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
	}
	
	protected void setContainerView(String activityName, Class<?> activityClassTye, Intent intent){
		if (localActivityManager == null) {
			localActivityManager = this.getLocalActivityManager();
		}
		if (container == null) {
			container = getContainer();
		}
		// Views are cleared first so only the chosen child's window shows in the container.
		container.removeAllViews();
		localActivityManager.getActivity(activityName);
		localActivityManager.startActivity(activityName, initIntent(activityClassTye, intent));
		container.addView(localActivityManager.getActivity(activityName).getWindow().getDecorView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	protected abstract ViewGroup getContainer();
}
