/*
 * Shows an "n/total" label above the image pager. The pager's page-selected callback refreshes it,
 * and afterViews sets it once for the start page after the views are ready.
 */
package com.quavanor.mobile.image;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageBrowsingWithPaginationActivity extends ImageBrowsingWithHeaderActivity {
	
	private TextView tvPagination;
	
	protected void initViews() {
		super.initViews();
		View view = getLayoutInflater().inflate(getImageBrowsingPagination(), null);
		tvPagination = (TextView)view.findViewById(R.id.tvPagination);
		// Index 0 places the label before the pager in the container.
		llImagePagerContainer.addView(view, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// This replaces any page listener previously set on the pager.
		vpImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				toUpdateViewCurrentPage(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	protected int getImageBrowsingPagination() {
		return R.layout.image_browsing_pagination;
	}
	
	protected void afterViews() {
		super.afterViews();
		toUpdateViewCurrentPage(index);
	}
	
	protected void toUpdateViewCurrentPage(int pageIndex) {
		// Takes a zero-based index and shows one-based text: page 2 of ten images reads "3/10".
		tvPagination.setText(new StringBuilder().append(pageIndex + 1).append("/").append(imageVos.size()));
	}
	
	protected int getTotalSize() {
		return imageVos.size();
	}
}
