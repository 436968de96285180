/*
 * Adds a header with a back button over the image viewer; image taps reveal it, and it hides
 * itself after two seconds without another tap. Subclasses can swap the header layout through
 * getImageBrowsingHeaderLayout, provided the new layout still contains btnLeft.
 */
package com.quavanor.mobile.image;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

public class ImageBrowsingWithHeaderActivity extends ImageBrowsingActivity {

	/**
	 * Counts taps; each pending hide compares against this count to learn whether it is still the
	 * newest.
	 */
	private int imageClickCount;
	protected View headerView;
	protected Button btnLeft;

	protected void initViews() {
		super.initViews();
		headerView = getLayoutInflater().inflate(
				getImageBrowsingHeaderLayout(), null);
		btnLeft = (Button) headerView.findViewById(R.id.btnLeft);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnBack(v);
			}
		});

		// The header starts hidden until the first image click.
		flContainer.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		headerView.setVisibility(View.GONE);
	}

	protected int getImageBrowsingHeaderLayout() {
		return R.layout.image_browsing_header;
	}

	protected void btnBack(View v) {
		finish();
	}

	/**
	 * Visibility becomes GONE at once and the slide-up animation then runs on the hidden view;
	 * fillAfter false keeps no transformed position afterwards.
	 */
	protected void hideHeader() {
		headerView.setVisibility(View.GONE);
		float headerHeight = getResources().getDimension(
				R.dimen.imageBrowsingHeaderHeight);

		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
				-headerHeight);
		translateAnimation.setDuration(500);
		translateAnimation.setFillAfter(false);
		headerView.startAnimation(translateAnimation);
	}

	/**
	 * The header is made visible first, then slides down from one header height above into place
	 * over 500 ms.
	 */
	protected void showHeader() {
		headerView.setVisibility(View.VISIBLE);
		float headerHeight = getResources().getDimension(
				R.dimen.imageBrowsingHeaderHeight);
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
				-headerHeight, 0);
		translateAnimation.setDuration(500);
		translateAnimation.setFillAfter(true);
		headerView.startAnimation(translateAnimation);
	}

	public void onImageClick(View v) {
		// Example: taps at 0 s and 1 s schedule checks at 2 s and 3 s. The first check sees 1
		// against 2 and does nothing; the second matches and hides the header, so it stays up two
		// seconds after the last tap.
		int count = ++imageClickCount;
		// hide the header only if no further click happened in the meantime
		headerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (count == imageClickCount) {
					hideHeader();
				}
			}
		}, 2000);
		// A tap while the header is visible only restarts the hide timer; otherwise the header
		// slides in.
		int visibility = headerView.getVisibility();
		switch (visibility) {
		case View.VISIBLE:

			break;
		default:
			showHeader();
			break;
		}
	}
}
