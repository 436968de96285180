/*
 * Base activity that fixes the order of setup hooks in onCreate and logs each lifecycle callback
 * under the subclass's own tag. It also offers helpers to show a progress dialog, close it and
 * show toasts. The helpers post their work through one static Handler via AndroidUtils.postSafety.
 * The progress helpers share the progressDialog field: show creates the dialog or updates its
 * message, and close passes it to AndroidUtils.clossDialog.
 */
package com.quavanor.mobile.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;

public class BaseActivity extends Activity {

	/**
	 * Built from getClass(), so each subclass logs under its own class name.
	 */
	private final String TAG = LogUtils.getTag(getClass());
	protected Dialog progressDialog;
	/**
	 * Static, so every instance of this class posts through the same Handler. It is created with
	 * the looper of the thread that initializes the class.
	 */
	private static Handler hanlder = new Handler();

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
		T value = AndroidUtils.getExtrasFromIntent(intent, name);
		// Logs the name and the value read, which the other two base activities do not do.
		debug(name + "=" + value);
		return value;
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
		// initInject and initExtras run before super.onCreate, so they can use getIntent but have
		// no views yet. The layout is set only when getLayoutId is non-null. initViews and then
		// afterViews run after that, so views can be looked up.
		debug("onCreate");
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

	/**
	 * Returning null skips setContentView and leaves the subclass to set its content itself.
	 */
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
				// A showing dialog is reused with the new message. If a getProgressDialog override
				// returned something other than a ProgressDialog, its public setMessage(String) is
				// called through reflection. Any failure there is only printed.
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
					// Reached when there is no dialog or it is not showing, so a closed dialog is
					// replaced rather than shown again.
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

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		debug("onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		debug("onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		debug("onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}

}
