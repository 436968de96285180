/*
 * An ImageButton that opens and closes a drop-down PopupWindow holding a ListView, placed under a
 * given RelativeLayout. setResIdAndView must run before the popup can show. It stores the layout
 * id, adapter, listener and anchor, then builds UMSpinnerDropDownItems. That constructor inflates
 * the layout at once, so it needs those fields already set. A click on the button or on the anchor
 * runs the same listener type. It shows the popup at the anchor's width just below it, or
 * dismisses it if it is already showing. The inner popup writes the outer ListView field lsvGroup.
 */
package com.quavanor.mobile.fdd.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;

public class MyPop extends ImageButton {

	private UMSpinnerDropDownItems mPopupWindow;
	private Context mContext;
	private int mResId;
	private ArrayAdapter<String> adpater;
	private RelativeLayout parent;
	private ViewCreatedListener mViewCreatedListener;
	ListView lsvGroup;

	public MyPop(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPop(context);
	}

	public MyPop(Context context) {
		super(context);
		initPop(context);
	}

	public MyPop(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPop(context);
	}

	private void initPop(Context context) {
		// Only the button's own click is wired here; until setResIdAndView or setPopupWindow runs,
		// mPopupWindow is null and clicks do nothing.
		mContext = context;
		setOnClickListener(new UMSpinnerButtonOnClickListener());
	}

	public PopupWindow getPopupWindow() {
		return mPopupWindow;
	}

	class UMSpinnerButtonOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (mPopupWindow != null) {
				if (!mPopupWindow.isShowing()) {
					mPopupWindow.setAnimationStyle(R.style.Animation_dropdown);
					mPopupWindow.setFocusable(true);
					// The popup takes the anchor's current measured width, so the anchor must
					// already be laid out; the y offset of -5 makes the popup overlap it by 5
					// pixels.
					int measuredWidth = parent.getMeasuredWidth();
					mPopupWindow.setWidth(measuredWidth);
					mPopupWindow.showAsDropDown(parent, 0, -5);

				} else {
					mPopupWindow.dismiss();
				}
			}
		}

	}

	/**
	 * A non-static inner class, so during construction it reads the outer mResId, adpater and
	 * mViewCreatedListener.
	 */
	public class UMSpinnerDropDownItems extends PopupWindow {
		private int mViewWidth, mViewHeight;
		private Context mContext;

		public UMSpinnerDropDownItems(Context context) {

			super(context);
			mContext = context;
			loadViews();
		}

		private void loadViews() {
			LayoutInflater inflater = LayoutInflater
					.from(mContext);
			// Inflated with no parent, so the layout_* attributes on the XML root are not applied.
			View v = inflater.inflate(mResId, null);
			lsvGroup = (ListView) v.findViewById(R.id.spinner_item);
			lsvGroup.setAdapter(adpater);
			// A ColorDrawable of color 0 gives the popup a fully transparent background.
			setBackgroundDrawable(new ColorDrawable(0));
			onMeasured(v);
			setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			setContentView(v);
			setFocusable(true);
			if (mViewCreatedListener != null) {
				mViewCreatedListener.onViewCreated(v);
			}
		}

		private void initGroup() {
		}

		private void onMeasured(View v) {

			// UNSPECIFIED specs measure the content at its wanted size; the getters below report
			// that size.
			int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			v.measure(widthSpec, heightSpec);
			mViewWidth = v.getMeasuredWidth();
			mViewHeight = v.getMeasuredHeight();

		}

		public int getmViewWidth() {
			return mViewWidth;
		}

		public void setmViewWidth(int mViewWidth) {
			this.mViewWidth = mViewWidth;
		}

		public int getmViewHeight() {
			// For any count other than 2 the result is count/2 rows, plus half a row, plus count
			// pixels: mViewHeight 100 and 5 items give 100*2 + 50 + 5 = 255. Integer division
			// drops the odd item. With 2 items the result is 200.
			if (adpater.getCount() == 2) {
				return mViewHeight * adpater.getCount();
			} else {
				return mViewHeight * (adpater.getCount() / 2) + mViewHeight / 2
						+ adpater.getCount();
			}
		}

		public void setmViewHeight(int mViewHeight) {
			this.mViewHeight = mViewHeight;
		}

	}

	public void dismiss() {
		// Needs mPopupWindow set first, by setResIdAndView or setPopupWindow.
		mPopupWindow.dismiss();
	}

	public int getResId() {
		return mResId;
	}

	public ArrayAdapter<String> getAdapter() {
		return adpater;
	}

	public void setPopupWindow(UMSpinnerDropDownItems popupWindow) {
		mPopupWindow = popupWindow;
	}

	public void setResIdAndView(RelativeLayout root, int layoutId,
			ArrayAdapter<String> adpater, ViewCreatedListener viewCreatedListener) {
		mViewCreatedListener = viewCreatedListener;
		this.mResId = layoutId;
		this.adpater = adpater;
		parent = root;
		mPopupWindow = new UMSpinnerDropDownItems(mContext);

		// The anchor gets its own listener instance, so a tap anywhere on it opens or closes the
		// popup just as the button does.
		parent.setOnClickListener(new UMSpinnerButtonOnClickListener());
	}

	public static interface ViewCreatedListener {

		public void onViewCreated(View v);
	}

	public void showInputMethod(View view) {
		// The input method manager comes from the application-wide YunApplication context, not
		// from this view's context.
		InputMethodManager imm = (InputMethodManager) YunApplication.mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0); // 显示软键盘
	}

	public void hideInputMethod(View view) {
		InputMethodManager imm = (InputMethodManager) YunApplication.mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
	}
}
