/*
 * Shows the chosen photos full screen, using the pager and image list inherited from
 * ImageBrowsingWithHeaderDeleteActivity. A header shows the position as "n/total" along with back
 * actions and a delete button. Taps on an image toggle the header, and scrolling re-shows a hidden
 * one. The inherited btnDelete is called only after a confirmation dialog. A true INTENT_DATA
 * extra hides the right-hand header area.
 */
package com.quavanor.mobile.fdd.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.view.FddDialog;
import com.quavanor.mobile.image.ImageBrowsingWithHeaderDeleteActivity;

/**
 * 图片浏览器控制类
 */
public class TakePictureBrowserActivity extends
		ImageBrowsingWithHeaderDeleteActivity {

	private View rightView;
	private Button rightBtn;
	private FddDialog dialog;
	private boolean isShow = true;
	public static final String INTENT_DATA="intent_data";

	@Override
	protected int getImageBrowsingHeaderLayout() {
		return R.layout.image_browsing_header_with_delete2;
	}

	private TextView tip;
	private LinearLayout llLeft;

	private ImageButton leftBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rightBtn = (Button) findViewById(R.id.btnRight);
		rightBtn.setText("");
		tip = (TextView) findViewById(R.id.tvTitle);
		// index is zero-based, so index 2 of 5 images reads "3/5".
		tip.setText(index + 1 + "/" + imageVos.size());
		tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		llLeft = (LinearLayout) findViewById(R.id.llLeft);
		llLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A non-null dialog means a confirmation is already open. closeDialog resets the
				// field, so the next tap can open one again.
				if (dialog == null) {
					// 删除照片
					showDialog(R.layout.bind_dialog, "", "你确定删除图片？",
							new int[] { R.id.btn_delete_cancel,
									R.id.btn_delete_sure }, new TestClick());
				}
			}
		});
	}

	@Override
	protected void initViews() {
		super.initViews();
		rightView = findViewById(R.id.llRight);
		boolean isOnlyExitOneBtn=getIntent().getBooleanExtra(INTENT_DATA, false);
		if(isOnlyExitOneBtn){
			// INVISIBLE hides the area but keeps its space, so the title stays in place.
			rightView.setVisibility(View.INVISIBLE);
		}
		// Flips the header once at startup from whatever state the base layout gives it.
		onImageClick(null);
		vpImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// arg0 is the position of the page being scrolled from, so the counter follows the
				// swipe.
				tip.setText(arg0 + 1 + "/" + imageVos.size());
				if (headerView.getVisibility() == View.GONE) {
					onImageClick(null);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				System.out.println(index);
			}

		});
	}

	@Override
	public void onImageClick(View view) {
		if (headerView.getVisibility() == View.VISIBLE) {
			hideHeader();
		} else {
			showHeader();
		}
	}

	/**
	 * @param layoutId
	 *            dialog layoutId
	 * @param title
	 * @param content
	 * @param btns
	 *            except layoutResource
	 * @param listener
	 */

	public void showDialog(int layoutId, String title, String content,
			int[] btns, View.OnClickListener listener) {
		dialog = new FddDialog(this, layoutId, btns, listener);
		dialog.show();
		TextView contentV = ((TextView) dialog.getView().findViewById(
				R.id.dialog_message));
		contentV.setText(content);

	}

	/**
	 * 此处当dialog!=null时调用，若dialog=null 则不调用
	 */
	public void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
	}

	class TestClick implements View.OnClickListener {
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_delete_cancel)
				closeDialog();
			if (id == R.id.btn_delete_sure) {
				// The confirmation is closed first. Then the header is toggled and the inherited
				// btnDelete removes the current image.
				closeDialog();
				onImageClick(null);
				btnDelete(null);
			}
		}
	}
}
