/*
 * Bitmap and image-URL helpers: they scale or decode bitmaps, and they rewrite image URLs into
 * thumbnail URLs by string replacement. getImageIconUrl and getImageViewUrl both work out a pixel
 * size and pass it to getImageUrl. The first reads the size from dimension resources, the second
 * measures a view. getImageUrl swaps the /image/ path segment for /thumb/WxH/. The icon size is
 * cached in static fields on first use and shared by all callers.
 */
package com.quavanor.mobile.fdd.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import com.quavanor.mobile.fdd.R;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * Cached list-icon size in pixels; 0 means it has not yet been read from resources (see
     * getImageIconUrl).
     */
    public static int mImageIconW = 0;
    public static int mImageIconH = 0;
    public Context     context;

    public ImageUtil(Context context) {
        this.context = context;
    }

    /**
     * 实现图片等比例缩放
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float zoomValue) {
        int bmpHeight = bitmap.getHeight();
        int bmpWidth = bitmap.getWidth();

        // 设置图片等比例缩放参数
        Matrix matrix = new Matrix();
        // The matrix scales both axes by the same factor, and filtering is on: a 200x100 bitmap
        // with zoomValue 0.5 becomes 100x50.
        matrix.postScale(zoomValue, zoomValue);

        // 根据图片们对象、高度、宽度和缩放参数创建等比例缩放的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    /**
     * 从assets文件下获取bitmap图片
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // 通过BitmapFactory.decodeStream方式获取bitmap对象
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            // An IOException is printed and null is returned; a stream that BitmapFactory cannot
            // decode also leaves null.
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * 获得缩略图片，用来加载到view
     */
    public static String getThmbUrl(String oglImgUrl) {
        String urlImage = "";
        // URLs with the file-server prefix get /thumb/100x100/ in place of /image/; any other URL
        // has "originals" replaced with "100x100".
        if (oglImgUrl.startsWith("http://fs.example")) {
            urlImage = oglImgUrl.replace("/image/", "/thumb/100x100/");
        } else {
            urlImage = oglImgUrl.replace("originals", "100x100");
        }
        return urlImage;
    }

    public static String getThmbUrl(String oglImgUrl, int w, int h) {
        String urlImage = "";
        if (oglImgUrl.startsWith("http://fs.example")) {
            // The size segment joins width and height with "m" and leaves out a zero side: w=200,
            // h=0 gives /thumb/200m/. When the prefix matches and both sizes are 0, no branch runs
            // and the empty string is returned.
            if (w != 0 && h != 0) {
                urlImage = oglImgUrl.replace("/image/", "/thumb/" + w + "m" + h + "/");
            } else if (h != 0) {
                urlImage = oglImgUrl.replace("/image/", "/thumb/m" + h + "/");
            } else if (w != 0) {
                urlImage = oglImgUrl.replace("/image/", "/thumb/" + w + "m/");
            }

        } else {
            urlImage = oglImgUrl.replace("originals", "100x100");
        }
        return urlImage;
    }

    /**
     * 根据url，获取 图片缩放的 URI
     */
    public static String getImageUrl(Context context, String url, int w, int h) {
        if (url == null) {
            return null;
        }

        // With w=120 and h=90, ".../image/a.jpg" becomes ".../thumb/120x90/a.jpg"; a URL without
        // "/image/" comes back unchanged. The context argument is not read.
        String urlImage = "/thumb/" + w + "x" + h + "/";
        url = url.replace("/image/", urlImage);

        return url;
    }

    /**
     * 户型 小图标
     */
    public static String getImageIconUrl(Context context, String url) {
        // Only the width is checked, because both sizes are loaded together on the first call.
        if (mImageIconW == 0) {
            mImageIconW = context.getResources().getDimensionPixelSize(R.dimen.house_list_image_w);
            mImageIconH = context.getResources().getDimensionPixelSize(R.dimen.house_list_image_h);
        }
        String image = getImageUrl(context, url, mImageIconW, mImageIconH);
        return image;
    }

    public static String getImageViewUrl(Context context, String url, View view) {
        // measure(0, 0) passes UNSPECIFIED specs, so the size is the view's wanted content size,
        // not its laid-out size.
        view.measure(0, 0);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();

        return getImageUrl(context, url, w, h);
    }

}
