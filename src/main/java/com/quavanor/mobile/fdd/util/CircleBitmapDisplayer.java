/*
 * Shows images loaded by Universal Image Loader as ovals: display passes the loaded bitmap through
 * ImageUtils.buildOvalBitmap, sets the result on the ImageView and returns that converted bitmap.
 */
package com.quavanor.mobile.fdd.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.quavanor.mobile.image.util.ImageUtils;

/**
 * 圆形图片的加载过程
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

    @Override
    public Bitmap display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom) {
        Bitmap buildOvalBitmap = ImageUtils.buildOvalBitmap(bitmap);
        imageView.setImageBitmap(buildOvalBitmap);
        return buildOvalBitmap;
    }

}
