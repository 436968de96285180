/*
 * Serves as the base for the app's screens: it builds a shared frame of a title bar and a content
 * area, inflates the subclass layout from getLayoutId into it beside a hidden network-error
 * layout, and then calls the subclass hooks initWedgets and initListens. It also offers helpers
 * that swap the content and error views, show and close wait and progress dialogs, show toasts,
 * log out, finish on a wide horizontal swipe and finish with a chosen exit animation. Umeng
 * analytics is told of each resume and pause, and a Handler bound to this activity carries posted
 * dialog work.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.util.LogUtils;
import com.quavanor.mobile.fdd.view.FDDDialogShow;
import com.quavanor.mobile.fdd.view.FddDialog;
import com.quavanor.mobile.fdd.view.TitleBarView;
import com.quavanor.mobile.util.AndroidUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 安家activity基类
 */
public abstract class YunActivity extends Activity implements Handler.Callback {

    protected Context mContext;
    /**
     * layout渲染池
     */
    protected LayoutInflater mInflater = null;
    /**
     * 头部
     */
    protected TitleBarView titleLayout;
    /**
     * 布局
     */
    LinearLayout containtView;
    /**
     * 网络异常布局
     */
    LinearLayout mNetExcLayout;
    /**
     * 内容布局
     */
    View contentView;
    
    /**
     * 系统返回资源
     */
    protected Resources resources;

    /**
     * 等待dialog
     */
    private Dialog waitDialog;
    /**
     * 是否可以侧滑移除activity
     */
    private boolean mSlideFinish = false;
    
    /**
     * 等待
     */
    protected AlertDialog pDialog;
    
    protected Dialog progressDialog;
    /**
     * 等待dialog 标记
     */
    public static final int WAIT_DIALOG = 1;

    /**
     * Created in onCreate with this activity as its callback; postSafety hands it to AndroidUtils,
     * so posting depends on onCreate having run.
     */
    protected Handler handler;
    
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MobclickAgent.updateOnlineConfig(this);
    mContext = this;
    mInflater = LayoutInflater.from(this);
    setContentView(R.layout.yun_activity);
    titleLayout = (TitleBarView) findViewById(R.id.yun_title_bar_view);
    containtView = (LinearLayout) findViewById(R.id.yun_content_view_layout);
    // A layout id of 0 means the subclass supplies no content view; contentView then stays null
    // and the show and hide helpers skip it.
    if (getLayoutId() != 0) {
    	contentView = mInflater.inflate(getLayoutId(), null);
    	containtView.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        		ViewGroup.LayoutParams.FILL_PARENT));
    }
    if(mNetExcLayout==null){
    	mNetExcLayout = (LinearLayout) mInflater.inflate(R.layout.net_exc_layout, null);
    }
    // The error layout is added after the content so both share the container; it starts hidden
    // and showNetException swaps the two.
    containtView.addView(mNetExcLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
    		ViewGroup.LayoutParams.FILL_PARENT));
    
    mNetExcLayout.setVisibility(View.GONE);
    handler = new Handler(this);
    resources = getResources();
    // The hooks run last, so subclasses can already use titleLayout, contentView, handler and
    // resources inside them.
    initWedgets();
    initListens();
    
   }
  
//网络异常
  public void showNetException() {
      if (contentView != null) {
          contentView.setVisibility(View.GONE);
      }
      if (mNetExcLayout != null) {
          mNetExcLayout.setVisibility(View.VISIBLE);
          // Tapping the error layout calls refreshNetError, which in this class only hides the
          // error again; subclasses may override it to add their own reload.
          mNetExcLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  refreshNetError();
              }
          });
      }
  }
 
 /**
  * 重新加载
  */
 public void refreshNetError(){
   hideNetException();
 }
  
  /**
   * 隐藏网络错误
   */
  public void hideNetException() {
      if (contentView != null) {
          contentView.setVisibility(View.VISIBLE);
      }
      if (mNetExcLayout != null) {
          mNetExcLayout.setVisibility(View.GONE);
      }
  }
  
  @Override
  protected void onResume() {
      super.onResume(); 
    
      MobclickAgent.onResume(this); //统计时长
  }
  @Override
  protected void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
  }
  
	protected void showProgress (int title, int msg) {
	}
  
  /**
   * to detail else page
   * @param act
   */
  protected void toNextActivity(Class<? extends Activity> act) {
  	Intent intent = new Intent(this, act);
  	startActivity(intent);
  }

	/**
	 * 设置侧滑移除activity
	 * @param isOpen	是否开启
	 */
	public void setSlide2Finish(boolean isOpen) {
		mSlideFinish  = isOpen;
	}
	
  /**
   * 初始化控件
   */
	protected abstract void initWedgets();
	
	/**
	 * 初始化监听事件
	 */
	protected abstract void initListens();

	/**
	 * 获取当前界面的layout
	 */
	protected abstract int getLayoutId();
  
    
	private int mDownX = 0;
	
	/**
	 * 滑动整体消失
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event goes to the views first and its result is returned unchanged; swipe tracking
		// only observes it.
		boolean res = super.dispatchTouchEvent(ev);
		if (mSlideFinish) {
			int action = ev.getAction();
				switch(action) {
				case MotionEvent.ACTION_DOWN:
					mDownX = (int) ev.getRawX();
					break;
				case MotionEvent.ACTION_UP:
					Window window = getWindow();
					DisplayMetrics dm = new DisplayMetrics();
					window.getWindowManager().getDefaultDisplay().getMetrics(dm);
					// Example: on a 1080-pixel-wide display the threshold is 360, so a press at
					// x=100 released at x=500 moves 400 pixels and finishes the activity, in
					// either direction.
					if (Math.abs(ev.getRawX() - mDownX) > (dm.widthPixels / 3)) {
						finish();
					}
					break;
				}
		}
		return res;
	}

	@Override
	public boolean handleMessage(Message arg0) {
		// Returning false leaves every message unhandled here, so a subclass overrides this to act
		// on messages sent to handler.
		return false;
	}
	
	/**
	 * 退出登陆
	 */
	public void loginOut() {
		Context appContext = getApplicationContext();
    // Logout goes through YunApplication only when the application object is that class; otherwise
    // the call does nothing.
    if(appContext instanceof YunApplication){
    	YunApplication.loginOut(this);
    }
	}/**finish with anim **/
	/**
	 * Exit animation chosen by finishWithLeftAnim or finishWithDownAnim; 0 keeps the default
	 * transition.
	 */
	private int finishAnimId = 0;
	public void finishWithLeftAnim(){
		finishAnimId = R.anim.from_left_out;
	}
	public void finishWithDownAnim(){
		finishAnimId = R.anim.from_up_out;
	}
	@Override
	public void finish(){
		super.finish();
		if(finishAnimId !=0 ){
			// overridePendingTransition has to follow super.finish to replace the exit transition;
			// the screen underneath uses R.anim.none.
			overridePendingTransition(R.anim.none, finishAnimId);
		}
	}
	/**
	 * 显示Toast
	 * @param context:上下文
	 * @param msg:信息
	 */
	public static void toshowToast(Context context ,String msg) {
	  Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void showDialog(int id, String msg) {
		showDialog(id, msg, true);
	}

	public void showDialog(int id, String msg, boolean back) {
		// Once onDestroy has run, a request only logs and no dialog is created.
		if (isDestroy) {
			LogUtils.debug("this activity is destroy");
		} else {
			// A dialog still showing is dismissed first, so this method keeps at most one wait
			// dialog on screen.
			if (waitDialog != null && waitDialog.isShowing()) {
				waitDialog.dismiss();
			}
			waitDialog = FDDDialogShow.createWaitDialog(this, msg, back);
			waitDialog.show();
		}
	}

	/**
	 * Unlike dismissWaitDialog this ignores the destroyed flag and keeps the reference, so a later
	 * call can only dismiss the same dialog if it is still showing.
	 */
	public void dissmissDialog() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}
	public void dismissWaitDialog(int id) {
		if (isDestroy) {
			LogUtils.debug("this activity is destroy");
		} else if (id == WAIT_DIALOG) {
			if (waitDialog != null) {
				waitDialog.dismiss();
				waitDialog = null;
			}
		}
	}

	private boolean isDestroy = false;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy; showDialog and dismissWaitDialog check it.
		isDestroy = true;
	}

	public void toshowToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	public void toshowToast(int id) {
		Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
	}
	
	  /**
	   * 关闭等待进度条
	   */
	  protected void toCloseProgressMsg() {
	  	// Closing is posted through the same handler, so it runs in order after a show posted
	  	// earlier by toShowProgressMsg.
	  	postSafety(new Runnable() {
				@Override
				public void run() {
	      	AndroidUtils.clossDialog(progressDialog);
				}
			});
	  }
	  /**
	 * 显示等待进度框
	 * @param msg：信息文本
	 */	
	protected void toShowProgressMsg(final String msg) {
		// Posted through the activity handler like the close, so a close issued after a show runs
		// after it and sees its dialog.
		postSafety(new Runnable() {
			@Override
			public void run() {
				progressDialog = getProgressDialog(msg);
				progressDialog.show();
			}
		});
	}
	
    /**
     * Subclasses can override this to supply another dialog; the default is a wait dialog created
     * with false for its back argument.
     */
    protected Dialog getProgressDialog(String msg) {
    	Dialog fddProgressDialog = FDDDialogShow.createWaitDialog(this, msg, false);
      return fddProgressDialog;
    }
  
  protected void postSafety(Runnable runnable) {
  	AndroidUtils.postSafety(handler, runnable);
  }
   
  /**
   * The dialog opened by showNetExcDialog; MyclickListener dismisses it and clears this field.
   */
  FddDialog netDialog = null;
  /**
	    * 显示网络异常对话框
	    */
	   public void showNetExcDialog(){
		   // Each call creates a new dialog and replaces the field, with R.id.btn_delete_sure as
		   // the only wired button.
		   netDialog = new FddDialog(this, R.layout.net_exc_dialog,
                   new int[] {R.id.btn_delete_sure},
                   new MyclickListener());
          netDialog.show();
		   
	   }
	   class MyclickListener implements View.OnClickListener {
			public void onClick(View v) {
				if(netDialog!=null){
				netDialog.dismiss();
				}
				netDialog = null;
			}
		}


}
