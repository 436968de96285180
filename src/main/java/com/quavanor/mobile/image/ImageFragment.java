/*
 * Fragment that shows the single ImageVo passed in its arguments and loads it in onStart with
 * options from BaseImageApplication. Taps on the image go to the hosting activity's public
 * onImageClick(View), if it has one, so the image browsing activities can host it.
 */
package com.quavanor.mobile.image;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.quavanor.mobile.BaseImageApplication;
import com.quavanor.mobile.fragment.support.BaseFragment;
import com.quavanor.mobile.image.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.lang.reflect.Method;

public class ImageFragment extends BaseFragment {

	private ImageView ivImage;
	private ImageVo imageVo;

	public static final String IMAGE_VO = "imageVo";

	@Override
	protected void initViews() {
		ivImage = (ImageView) findViewById(R.id.ivImage);
		ivImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivImage(v);
			}
		});
	}

	// forwards the click to the hosting activity's public onImageClick(View), if any
	protected void ivImage(View v) {
		// getMethod finds only public methods, inherited ones included. A host without such a
		// method causes NoSuchMethodException, which is printed and ignored, so the tap does
		// nothing.
		try {
			FragmentActivity activity = getActivity();
			Method method = activity.getClass().getMethod("onImageClick",
					View.class);
			method.invoke(activity, v);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayImageOptions options = BaseImageApplication.getDisplayBuilder(
				R.drawable.noimages, R.drawable.noimages, R.drawable.noimages,
				ImageScaleType.IN_SAMPLE_INT, Bitmap.Config.RGB_565,
				new SimpleBitmapDisplayer(), true, false, true)
				.build();
		// The screen metrics are read but then overwritten, so every image is requested at a fixed
		// 480x800 whatever the device.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		width = 480;
		height = 800;
		ImageUtils.displayImage(imageVo.getUri(),
				ivImage, options, null, width, height);
	}

	@Override
	protected void injectFragmentArguments() {
		// imageVo must be set here before onStart runs, because onStart reads its URI.
		imageVo = (ImageVo) this.getArgument(IMAGE_VO);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.image_browsing_page_item;
	}

}
