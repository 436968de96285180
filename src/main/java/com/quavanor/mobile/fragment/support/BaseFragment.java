/*
 * Base for support-library fragments: it logs each lifecycle callback under a per-class tag,
 * inflates the layout named by getLayoutId, and gives subclasses initViews and afterViews hooks.
 * onCreate runs injectFragmentArguments before the superclass call. onCreateView inflates into
 * parentView, which findViewById searches, so lookups work only after inflation. The
 * progress-dialog and toast helpers post their work through one static Handler via
 * AndroidUtils.postSafety, and they share the progressDialog field, which is reused while it is
 * showing.
 */
package com.quavanor.mobile.fragment.support;

import java.lang.reflect.Method;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.LogUtils;

public abstract class BaseFragment extends Fragment{

	protected Dialog progressDialog;
	/**
	 * Built from the runtime class, so each subclass logs under its own tag.
	 */
	private final String TAG = LogUtils.getTag(getClass());
	protected void debug(String msg){
		LogUtils.debug(TAG, msg);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		debug("onCreate");
		// Runs before super.onCreate, so argument injection happens before Fragment's own
		// onCreate.
		init(savedInstanceState);
		super.onCreate(savedInstanceState);
	}
	private View parentView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		debug("onCreateView");
		// Inflated with a null parent, so container is not used as the root's parent.
		parentView = getLayoutInflater(savedInstanceState).inflate(getLayoutId(), null);
		// Called after parentView is set, so both hooks can use findViewById.
		initViews();
		afterViews();
		return parentView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		debug("onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onAttach(Activity activity) {
		debug("onAttach");
		super.onAttach(activity);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		debug("onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}
	@Override
	public void onDestroy() {
		debug("onDestroy");
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		debug("onDestroyView");
		super.onDestroyView();
	}
	@Override
	public void onDetach() {
		debug("onDetach");
		super.onDetach();
	}
	@Override
	public void onPause() {
		debug("onPause");
		super.onPause();
	}
	@Override
	public void onResume() {
		debug("onResume");
		super.onResume();
	}
	@Override
	public void onStart() {
		debug("onStart");
		super.onStart();
	}
	@Override
	public void onStop() {
		debug("onStop");
		super.onStop();
	}
	/**
	 * Searches parentView only; before onCreateView it is null and this throws
	 * NullPointerException.
	 */
	protected View findViewById(int id) {
		return parentView.findViewById(id);
	};
	protected void afterViews(){};
	protected void initViews(){};
	/**
	 * One static Handler shared by all instances, created on the looper of the thread that first
	 * initialises this class.
	 */
	private static Handler hanlder ;
	static{
		hanlder = new Handler();
	}
	protected abstract int getLayoutId();
	
	private void init(Bundle savedInstanceState){
		injectFragmentArguments();
	}
	protected void injectFragmentArguments () {}
	protected Object getArgument(String key) {
		Bundle arguments = getArguments();
		// Returns null when there are no arguments, when the key is absent, or when
		// getSerializable throws ClassCastException.
		if (arguments != null && arguments.containsKey(key)) {
			try {
				return arguments.getSerializable(key);
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	protected Dialog getProgressDialog(String msg){
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setIndeterminate(true);
		dialog.setMessage(msg);
		return dialog;
	}
	protected void initInject() {
	}
	
	protected void initExtras() {
	}
	protected void postSafety(Runnable runnable){
		AndroidUtils.postSafety(hanlder, runnable);
	}
	protected void toCloseProgressMsg(){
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
				// While a dialog is showing, only its message changes: directly for a
				// ProgressDialog, or by reflection for other dialogs. Otherwise a new
				// ProgressDialog replaces the field and is shown.
				if(progressDialog != null && progressDialog.isShowing()){
					if(progressDialog instanceof ProgressDialog){
						((ProgressDialog)progressDialog).setMessage(msg);
					}else{
						// custom dialogs may still offer a setMessage(String) method
						try {
							// getMethod finds only public methods; on any exception the trace is
							// printed and the message stays unchanged.
							Method method = progressDialog.getClass().getMethod("setMessage", String.class);
							method.invoke(progressDialog, msg);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else{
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
