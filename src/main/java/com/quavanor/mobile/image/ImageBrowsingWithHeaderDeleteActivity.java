/*
 * Header variant with a delete button: it removes the current image from the pager, reports the
 * activity's list back as the result and closes once no page is left. Callers launch it through
 * toHere and read RESULT_IMAGE_VOS from the returned intent.
 */
package com.quavanor.mobile.image;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

public class ImageBrowsingWithHeaderDeleteActivity extends
		ImageBrowsingWithHeaderActivity {

	public static final String RESULT_IMAGE_VOS = "imageVos";
	protected Button btnRight;

	@Override
	protected int getImageBrowsingHeaderLayout() {
		return R.layout.image_browsing_header_with_delete;
	}

	protected void initViews() {
		super.initViews();
		btnRight = (Button) headerView.findViewById(R.id.btnRight);
		btnRight.setText("删除");
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnDelete(v);
			}
		});

	}

	/**
	 * The result is set after every removal, so the caller receives the state after the last
	 * deletion even if the user leaves later with the back button.
	 */
	protected void btnDelete(View v) {
		debug("btnDelete");
		int currentItem = vpImage.getCurrentItem();
		PagerAdapter pagerAdapter = vpImage.getAdapter();
		ImagePagerAdapter imageAdapter = (ImagePagerAdapter) pagerAdapter;
		imageAdapter.removePage(currentItem);
		setResult(RESULT_OK, getData());
		// Once the last page is gone there is nothing left to show, so the activity closes with
		// the result already set.
		if (imageAdapter.getCount() == 0) {
			finish();
		}
	}

	private Intent getData() {
		Intent intent = new Intent();
		intent.putExtra(RESULT_IMAGE_VOS, imageVos);
		return intent;
	}

	public static void toHere(Activity fromActivity,
			ArrayList<? extends ImageVo> imageVos, Integer index) {
		to(fromActivity, ImageBrowsingWithHeaderDeleteActivity.class,
				imageVos, index);
	}
}
