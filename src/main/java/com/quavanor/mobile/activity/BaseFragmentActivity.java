/*
 * Same base setup as BaseActivity, for activities built on the support library's FragmentActivity.
 * onCreate runs the setup hooks in a fixed order, and lifecycle callbacks are logged under the
 * subclass's tag. Posted helpers for the progress dialog and toasts share the progressDialog field
 * and one static Handler.
 */
package com.quavanor.mobile.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;

/**
 * @see BaseActivity
 * 
 */
public class BaseFragmentActivity extends FragmentActivity {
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
		// Unlike BaseActivity, the value read is not logged.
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
		initInject(); // 控件注入
		initExtras(); // 获取extra中的参数
		// initInject and initExtras run before super.onCreate, so saved fragments and views are
		// not yet restored when they run. initViews and afterViews follow setContentView.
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
	 * Declared after the instance members, but as a static field it is still initialized once when
	 * the class loads and shared by all instances.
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
				// Reuses a dialog that is showing. For a type other than ProgressDialog,
				// setMessage(String) is found and called by reflection, and errors are printed and
				// swallowed.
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
					// A missing or hidden dialog is replaced by a new one from getProgressDialog,
					// which subclasses can override to change the dialog type.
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
