/*
 * Dialog that inflates a layout given by the caller when it is created, applies the chosen style
 * and cancelable flag, and widens its window to a share of the display width. It then attaches one
 * click listener to each listed button. The shorter constructors forward to the full one, using
 * the normal_dialog style, cancelable true, and no buttons or listener where these are left out.
 * The inflated view exists only after onCreate, which the platform runs when the dialog is first
 * created or shown.
 */
package com.quavanor.mobile.fdd.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quavanor.mobile.fdd.R;

public class FddDialog extends Dialog {

	private final Context context;
	private boolean isCancel=true;
	private int layoutID;
	/**
	 * Root of the inflated layout; it stays null until onCreate runs.
	 */
	private View view;
	private View.OnClickListener listener;
	private int[] btnIds;

	public FddDialog(Context context, int style, int layoutID, boolean isCancel, int[] btnIds, View.OnClickListener listener) {
		super(context, style);
		this.context =context;
		this.layoutID=layoutID;
		this.isCancel = isCancel;
		this.listener=listener;
		this.btnIds=btnIds;
	}


	public FddDialog(Context context, int layoutID, boolean isCancel, int[] btnIds, View.OnClickListener listener) {
       this(context,R.style.normal_dialog,layoutID,isCancel,btnIds,listener);
	}

	public FddDialog(Context context, int layoutID, int[] btnIds, View.OnClickListener listener) {
		this(context,R.style.normal_dialog,layoutID,true,btnIds,listener);
	}

	public FddDialog(Context context, int style, int layoutID, int[] btnIds, View.OnClickListener listener) {
		this(context, style, layoutID, true, btnIds, listener);
	}

	public FddDialog(Context context, int style, int layoutID) {
		this(context, style, layoutID, true, null, null);
	}

	public FddDialog(Context context, int layoutID) {
		this(context, R.style.normal_dialog, layoutID, true, null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated here rather than in the constructor, so getView returns null
		// before the dialog is created.
		view=View.inflate(context,layoutID,null);
		setTitle(null);
		setContentView(view);
		setCancelable(isCancel);
		Window win =getWindow();
		WindowManager m = win.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// The width is 85 percent of the display width, truncated to an int; for example, a
		// 1080-pixel display gives 918.
		p.width=(int) (d.getWidth()*0.85);
		win.setAttributes(p);
		// This runs last because the button lookups search the view that was just set as content.
		initButton(listener,btnIds);
	}

	@Override
	protected void onStop() {
	}



	public View getView(){
		return view;
	}

	public void initButton(View.OnClickListener listener,int[] btnIds) {
		context.getResources();
		// Nothing is wired when either the ids or the listener is null. Ids with no matching view
		// are skipped, and each view that is found is cast to Button, so it must be a Button.
		if(btnIds!=null&&listener!=null)
		for (int idx = 0; idx < btnIds.length; idx++) {
			int id = btnIds[idx];
			Button button = (Button) view.findViewById(id);
			if (button != null) {
				button.setOnClickListener(listener);
			}
		}
	}
}
