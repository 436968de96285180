/*
 * Title bar container that inflates the title_top_bar layout in every constructor and adds it at
 * full width. Its methods fill in parts of that layout by view id and show or hide them. The title
 * text with an optional area label, a left image button and several right-side controls are each
 * set by a separate call. Later calls can change the visibility that earlier calls set. Each
 * method assumes the inflated layout contains the ids it looks up.
 */
package com.quavanor.mobile.fdd.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.AndroidUtils;

public class TitleBarView extends RelativeLayout {


	private Context mContext;
	private FrameLayout mTitleLayout;

	private LayoutInflater inflater = null;

	public TitleBarView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init() {
		mTitleLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.title_top_bar, null);
		// Added with MATCH_PARENT width and WRAP_CONTENT height, so the bar spans its parent and
		// takes the inflated layout's height.
		this.addView(mTitleLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
	}

	/**
	 *
	 * @param title
	 * @param areaName
	 */
	public View createTitleText(String title,String areaName) {
		TextView titleTv = (TextView) mTitleLayout.findViewById(R.id.title_top_bar_tv);
		titleTv.setText(title);
		// Both title overloads then share initTitle for the area label and return the title
		// container it finds.
		return initTitle(areaName);
	}

	public void createSearchView(View view){
		RelativeLayout titleContainer=(RelativeLayout)mTitleLayout.findViewById(R.id.title_top_bar_layout);
		// Every existing child of the title container is removed first, so the given view becomes
		// its only content.
		titleContainer.removeAllViews();
		titleContainer.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public RelativeLayout createTitleText(int id ,String areaName) {
		TextView title = (TextView) mTitleLayout.findViewById(R.id.title_top_bar_tv);
		title.setText(id);
		return initTitle(areaName);
	}

	public RelativeLayout initTitle(String areaName){
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.title_top_bar_layout);
		// A null areaName leaves the area text and icon with whatever visibility the layout gives
		// them. Any other value, including empty text, shows both.
		if (null!=areaName) {
			TextView areaTv = (TextView) findViewById(R.id.title_top_bar_area_tv);
			ImageView iconIv =(ImageView) findViewById(R.id.title_top_bar_area_iv);

			areaTv.setText(areaName);
			areaTv.setVisibility(View.VISIBLE);
			iconIv.setVisibility(View.VISIBLE);
		}
		return layout;
	}

	/**
	 * 初始化右边按钮（图片）
	 * @param id
	 * @return
	 */
	public ImageButton createRightIBtn(int id){
		FrameLayout rightLayout = (FrameLayout) findViewById(R.id.right_button_layout);
		rightLayout.setVisibility(View.VISIBLE);
		LinearLayout rightLLayout = (LinearLayout) findViewById(R.id.right_ibtn_layout);
		rightLLayout.setVisibility(View.VISIBLE);
		ImageButton rightIBtn = (ImageButton) findViewById(R.id.right_ibtn);
		rightIBtn.setImageResource(id);
		Button rightBtn = (Button) findViewById(R.id.right_button);
		// The text button sits in the same right frame, so it is hidden to leave only the image
		// button.
		rightBtn.setVisibility(View.GONE);
		return rightIBtn;
	}

	/**
	 * 初始化右边按钮（标题是文字）
	 * @param id
	 */
	public void createRightBtn(int id){
		FrameLayout rightLayout = (FrameLayout) findViewById(R.id.right_button_layout);
		rightLayout.setVisibility(View.VISIBLE);
		LinearLayout rightLLayout = (LinearLayout) findViewById(R.id.right_ibtn_layout);
		// Hides the image-button row; the visibility of right_button itself is left as it is.
		rightLLayout.setVisibility(View.GONE);
		Button rightBtn = (Button) findViewById(R.id.right_button);
		rightBtn.setText(id);
	}

	/**
	 * 蓝色按钮
	 * @param id
	 * @return
	 */
	public Button createRightBtnBlue(int id){
		FrameLayout rightLayout = (FrameLayout) findViewById(R.id.right_button_layout);
		// Both first-frame right controls are hidden and the button in right_button_layout2 is
		// shown instead. Its padding of 10 and 5 is in pixels, because setPadding takes pixels.
		rightLayout.setVisibility(View.GONE);
		LinearLayout rightLLayout = (LinearLayout) findViewById(R.id.right_ibtn_layout);
		rightLLayout.setVisibility(View.GONE);

		FrameLayout rightLayout2 = (FrameLayout) findViewById(R.id.right_button_layout2);
		rightLayout2.setVisibility(View.VISIBLE);
		Button rightBtn = (Button) findViewById(R.id.right_button);
		rightBtn.setVisibility(View.GONE);
		Button rightBtnLogin = (Button) findViewById(R.id.right_button_login_regist2);
		rightBtnLogin.setVisibility(View.VISIBLE);
		rightBtnLogin.setBackgroundResource(R.drawable.btn_blue_slc);
		rightBtnLogin.setText(id);
		rightBtnLogin.setGravity(Gravity.CENTER);
		rightBtnLogin.setPadding(10, 5, 10, 5);
		return rightBtnLogin;
	}

	/**
	 * 初始化左侧按钮
	 * @param id
	 * @return
	 */
	public ImageButton createLeftIBtn(int id){
		LinearLayout leftLayout = (LinearLayout) findViewById(R.id.left_ibtn_layout);
		leftLayout.setVisibility(View.VISIBLE);
		ImageButton leftIBtn = (ImageButton) findViewById(R.id.left_ibtn);
		leftIBtn.setImageResource(id);
		return leftIBtn;
	}

	public void showBackIcon(final Activity activity){
		ImageButton backButton=createLeftIBtn(R.drawable.icon_back);
		// No listener is attached for a null activity, so the back icon is shown but does nothing
		// when tapped.
		if(activity!=null)
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(activity!=null){
					// The keyboard is hidden through AndroidUtils before the back navigation.
					AndroidUtils.hideKeyboard(activity);
					 activity.onBackPressed();
				}
			}
		});
	}
}
