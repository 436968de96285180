/*
 * Thin helpers over the shared ImageLoader, plus a round-crop routine. The sized displayImage
 * overloads set the ImageView's max width and height before loading, so the loader decodes near
 * that size. The plain overload leaves sizing to the loader.
 */
package com.quavanor.mobile.image.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * 图片显示工具（通过ImageLoader加载，ImageLoader须已初始化）
 */
public class ImageUtils {

	public static void displayImage(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}

	/**
	 * Decodes for width x height with the loader's default options.
	 */
	public static void displayImage(String uri, ImageView imageView, int width, int height) {
		displayImage(uri, imageView, null, null, width, height);
	}

	/**
	 * Decodes for a target size of width x height. UIL 1.8.6 takes the target size from the view:
	 * its measured size, then its layout size, then its max size, and only then the small
	 * memory-cache size. The max size is therefore set here, so a view with no size yet is
	 * decoded at width x height. options and listener may be null.
	 */
	public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener listener, int width, int height) {
		// Set before displayImage so the size is already in place when the loader reads it.
		imageView.setMaxWidth(width);
		imageView.setMaxHeight(height);
		ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
	}

	/**
	 * 裁剪为圆形：取中间的正方形部分，圆外透明
	 */
	public static Bitmap buildOvalBitmap(Bitmap bitmap) {
		// For example, a 300x200 bitmap gives size 200, left 50 and top 0, so the source rect
		// (50,0)-(250,200) maps onto the 200x200 output.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// The circle is drawn first as a mask. SRC_IN then keeps bitmap pixels only where the
		// circle is opaque, leaving the corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
				new Rect(0, 0, size, size), paint);
		// The input bitmap is not recycled; both bitmaps remain the caller's.
		return output;
	}
}
