/*
 * Bottom-anchored dialog template: each constructor hands its arguments to Dialog, then runs one
 * setup that sets the subclass layout, pins the window to the bottom, lets an outside touch cancel
 * it, and calls the two subclass hooks in order.
 */
package com.quavanor.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.quavanor.mobile.widget.R;

public abstract class BaseFollowWeixinDialog extends Dialog {

    public BaseFollowWeixinDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
		setContentView(getLayoutId());
		getWindow().setGravity(Gravity.BOTTOM);
		setCanceledOnTouchOutside(true);

		// These hooks run inside the superclass constructor, so subclass fields are not yet
		// initialized when they execute.
		initDialogViews();
		afterDialogViews();
	}

	protected abstract int getLayoutId();
	protected abstract void initDialogViews();
	protected abstract void afterDialogViews();
	
	protected BaseFollowWeixinDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	public BaseFollowWeixinDialog(Context context) {
		super(context, R.style.BaseFollowWeixinDialog);
		init(context);
	}
	
}
