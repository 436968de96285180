/*
 * Feeds a Gallery with one full-size page per image URL. Each page asks for a copy scaled to the
 * screen width and the details image height. A progress layout is shown from the moment loading
 * starts until it completes or fails. YunBaseAdapter supplies the page layout and a fresh holder,
 * which builds its display options once in initHolder.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.ImageUtil;
import com.quavanor.mobile.image.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageAdapter extends YunBaseAdapter<String> {

	public ImageAdapter(Context context) {
		super(context);
	}

	@Override
	int getConvertViewId(int position) {
		return R.layout.house_detail_gallery_image;
	}

	@Override
	YunViewHolder<String> getNewHolder(int position) {
		return new ViewHolder();
	}

	class ViewHolder extends YunViewHolder<String> {

		ImageView imageView;
		ProgressBar spinner;
		LinearLayout spinnerLayout;
		DisplayImageOptions options;

		@Override
		void initHolder(View view, int position) {
			imageView = (ImageView) view.findViewById(R.id.image);
			spinner = (ProgressBar) view.findViewById(R.id.loading_bar);
			spinnerLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
			
			// The page gets Gallery.LayoutParams because a Gallery parent needs its own params
			// type; MATCH_PARENT makes each image fill the gallery.
			view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT));

			// Built once per holder. Resetting before each load keeps a recycled page from showing
			// the previous picture. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888,
			// and the default avatar covers empty or failed URIs.
			options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_avatar)
					.showImageOnFail(R.drawable.default_avatar).resetViewBeforeLoading() // 此参数决定是否清空原有照片
					.cacheOnDisc()
					.imageScaleType(ImageScaleType.EXACTLY)// 根据屏幕的大小等比例压缩加载的图片大小，提升加载速度用
					.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
		}

		@Override
		void loadData(String data, int position) {

			// On a 1080-pixel-wide screen, for example, the request asks for 1080 by the
			// details_image_h dimension in pixels.
			int w = mContext.getResources().getDisplayMetrics().widthPixels;
			int h = mContext.getResources().getDimensionPixelSize(R.dimen.details_image_h);
			String url = ImageUtil.getThmbUrl(data, w, h);

			// The same width and height are passed on with the resized URL.
			ImageUtils.displayImage(url, imageView, options, new SimpleImageLoadingListener() {
			    @Override
			    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			        spinner.setVisibility(View.GONE);
			        spinnerLayout.setVisibility(View.GONE);
			    }
			    // Failure also hides the spinner, so the fallback avatar shows without a running
			    // progress bar.
			    @Override
			    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			        spinner.setVisibility(View.GONE);
			        spinnerLayout.setVisibility(View.GONE);
			    }
			    @Override
			    public void onLoadingStarted(String imageUri, View view) {
			        spinner.setVisibility(View.VISIBLE);
			        spinnerLayout.setVisibility(View.VISIBLE);
			    }
			},w,h);

		}
	}
}
