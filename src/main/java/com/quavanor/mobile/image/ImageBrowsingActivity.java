/*
 * Full-screen image viewer. A caller starts it through to() with a list of ImageVo and a start
 * index, initExtras reads them back from the intent, and afterViews fills a ViewPager whose pages
 * load each image's URI through ImageUtils. Every page uses one click listener that forwards taps
 * to onImageClick, a hook that subclasses override to add a header, a page counter, deletion or
 * type tabs. The display options built in initInject are used by every page, so getView relies on
 * initInject having run before any page is created.
 */
package com.quavanor.mobile.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quavanor.mobile.activity.BaseFragmentActivity;
import com.quavanor.mobile.adapter.BasePagerViewAdapter;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.AssertUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class ImageBrowsingActivity extends BaseFragmentActivity {

	public static final String EXTRAS_IMAGE_VOS = "imageVos";
	public static final String EXTRAS_INDEX = "index";

	protected LinearLayout llImagePagerContainer;
	protected ViewPager vpImage;
	protected FrameLayout flContainer;

	/**
	 * The raw list read from the intent; it is also handed to the pager adapter and read by
	 * subclasses for sizes and results.
	 */
	protected ArrayList imageVos;
	/**
	 * Zero-based start page; to() always stores a value here because it turns a null index into 0.
	 */
	protected Integer index;

	/**
	 * One listener instance is reused by every page, so all image taps end up in onImageClick.
	 */
	private ImageOnClickListener imageOnClickListener = new ImageOnClickListener();

	private class ImageOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onImageClick(v);
		}

	}

	/**
	 * Hook for taps on any page image; here it only logs, subclasses override it, and
	 * ImageFragment finds it by reflection.
	 */
	public void onImageClick(View v) {
		debug("onImageClick");

	}

	/**
	 * One launch path for every variant: toActivity chooses the subclass. The list goes into the
	 * intent as a Serializable extra, so its elements must be serializable as well.
	 */
	public static void to(Activity fromActivity,
			Class<? extends ImageBrowsingActivity> toActivity,
			ArrayList<? extends ImageVo> imageVos, Integer index) {
		AssertUtils.notNull(imageVos, "ImageVo list must not be null.");
		if (index == null) {
			index = 0;
		}
		Intent intent = new Intent();
		intent.setClass(fromActivity, toActivity);
		intent.putExtra(EXTRAS_IMAGE_VOS, imageVos);
		intent.putExtra(EXTRAS_INDEX, index);
		fromActivity.startActivity(intent);
	}

	@Override
	protected void afterViews() {
		toUpdateView();
	}

	/**
	 * One-based, so the third page (item 2) returns 3.
	 */
	public int getCurrentPage() {
		return vpImage.getCurrentItem() + 1;
	}

	protected ArrayList getImageVoList() {
		return imageVos;
	}

	@Override
	protected Integer getLayoutId() {
		return R.layout.image_browsing_activity;
	}

	protected int getTotalPageSize() {
		return imageVos.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initExtras() {
		imageVos = this.getExtras(EXTRAS_IMAGE_VOS);
		index = this.getExtras(EXTRAS_INDEX);
		AndroidUtils.assertNotNull(this, imageVos, "请传入图片地址");
	}

	private void initImagePager() {
		vpImage = (ViewPager) findViewById(R.id.vpImage);
	}

	DisplayImageOptions options;

	@Override
	protected void initInject() {
		super.initInject();
		// An empty or failing URI shows the noimages drawable. Each view is reset before loading
		// so a recycled page does not briefly show its previous image. RGB_565 uses 2 bytes per
		// pixel instead of 4, and images fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.noimages)
				.showImageOnFail(R.drawable.noimages).resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	protected void initViews() {
		initImagePager();
		flContainer = (FrameLayout) findViewById(R.id.flContainer);
		llImagePagerContainer = (LinearLayout) findViewById(R.id.llImagePagerContainer);
	}

	/**
	 * The first call creates the adapter and jumps to index. Later calls keep the current position
	 * and only refresh the data, so repeated updates do not snap back to the start page.
	 */
	private void toUpdatePagerView() {
		PagerAdapter pagerAdapter = vpImage.getAdapter();
		if (pagerAdapter == null) {
			ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter();
			imagePagerAdapter.setListData(getImageVoList());
			vpImage.setAdapter(imagePagerAdapter);
			vpImage.setCurrentItem(index);
		} else {
			ImagePagerAdapter imageAdapter = (ImagePagerAdapter) pagerAdapter;
			imageAdapter.setListData(getImageVoList());
			imageAdapter.notifyDataSetChanged();
		}
	}

	protected void toUpdateView() {
		toUpdatePagerView();
	}

	class ImagePagerAdapter extends BasePagerViewAdapter<ImageVo> {

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			ImageVo item = getItem(position);

			// A recycled page view is reused when given; otherwise one is inflated with
			// attachToRoot false, so the container only supplies layout params.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_pager_image, container, false);
			}

			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.image);
			imageView.setOnClickListener(imageOnClickListener);
			final ProgressBar spinner = (ProgressBar) convertView
					.findViewById(R.id.loading);
			// The screen size in pixels is passed along as the target size for this image.
			int width = getResources().getDisplayMetrics().widthPixels;
			int height = getResources().getDisplayMetrics().heightPixels;
			// The spinner is shown when loading starts and hidden on either failure or completion.
			ImageUtils.displayImage(item.getUri(), imageView, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							// The reason is turned into text only for the debug log; the user sees
							// the noimages drawable configured in options.
							String message = null;
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output error";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
							}
							debug("errorMessage=" + message);
							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
						}
					}, width, height);
			return convertView;
		}
	}
}
