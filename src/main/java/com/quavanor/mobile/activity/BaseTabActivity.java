/*
 * Same base setup as BaseActivity, for TabActivity subclasses. onCreate runs the setup hooks in a
 * fixed order, lifecycle callbacks are logged, and posted helpers manage a shared progress dialog
 * and toasts. It is the only one of the three base activities that also closes the progress dialog
 * in onDestroy.
 */
package com.quavanor.mobile.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;

/**
 * @see BaseActivity
 * 
 */
public class BaseTabActivity extends TabActivity {

	/**
	 * Taken from getClass(), so each subclass logs under its own tag.
	 */
	private final String TAG = LogUtils.getTag(getClass());
	protected Dialog progressDialog;

	protected void debug(String msg) {
		LogUtils.debug(TAG, msg);
	}

	protected Activity getActivity() {
		return this;
	}

	/**
	 * 获取extra中的参数
	 * 
	 * @param <T>
	 * @param name
	 */
	protected <T> T getExtras(String name) {
		Intent intent = getIntent();
		return AndroidUtils.getExtrasFromIntent(intent, name);

	}

	protected Dialog getProgressDialog(String msg) {
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(msg);
		return progressDialog;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		debug("onCreate");
		// These two hooks run before super.onCreate. The layout, initViews and afterViews follow
		// in that order.
		initInject(); // 控件注入
		initExtras(); // 获取extra中的参数
		super.onCreate(savedInstanceState);
		Integer layoutId = getLayoutId();
		if (layoutId != null) {
			setContentView(layoutId.intValue());
		}
		initViews(); // 初始化控件
		afterViews(); // 设置数据
	}

	protected Integer getLayoutId() {
		return null;
	}

	protected void afterViews() {
	}

	protected void initViews() {
	}

	protected void initInject() {

	}

	protected void initExtras() {

	}

	@Override
	protected void onDestroy() {
		debug("onDestroy");
		// Closes the dialog before the activity is torn down. progressDialog may still be null
		// here if no progress message was ever shown.
		AndroidUtils.clossDialog(progressDialog);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		debug("onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		debug("onResume");
		super.onResume();
	}

	@Override
	protected void onStart() {
		debug("onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		debug("onStop");
		super.onStop();
	}

	/**
	 * One Handler serves every instance, created when the class is initialized.
	 */
	private static Handler hanlder = new Handler();

	protected void postSafety(Runnable runnable) {
		AndroidUtils.postSafety(hanlder, runnable);
	}

	protected void toCloseProgressMsg() {
		postSafety(new Runnable() {

			@Override
			public void run() {
				AndroidUtils.clossDialog(progressDialog);
			}
		});
	}

	protected void toShowProgressMsg(final String msg) {
		postSafety(new Runnable() {

			@Override
			public void run() {
				// If the dialog is showing, its message is updated, by reflection when it isn't a
				// ProgressDialog. Otherwise a new dialog is created and shown.
				if (progressDialog != null && progressDialog.isShowing()) {
					if (progressDialog instanceof ProgressDialog) {
						((ProgressDialog) progressDialog).setMessage(msg);
					} else {
						try {
							progressDialog.getClass()
									.getMethod("setMessage", String.class)
									.invoke(progressDialog, msg);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else {
					progressDialog = getProgressDialog(msg);
					progressDialog.show();
				}
			}
		});

	}

	protected void toShowToast(final String msg) {
		postSafety(new Runnable() {
			@Override
			public void run() {
				AndroidUtils.showMsg(getActivity(), msg);
			}
		});
	}

}
