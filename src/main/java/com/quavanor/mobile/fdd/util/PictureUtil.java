/*
 * Handles camera and album files and downsized decoding. createImageFile makes an empty photo file
 * under the public Pictures/fdd folder for the camera to fill. galleryAddPic makes a saved photo
 * visible to the media store, and DeleteTempFile cleans up after a cancelled shot.
 * getSmallBitmapFile and getImageThumbnail both go through decodeSampled. That method reads the
 * image bounds first, then decodes with the largest power-of-two sample that keeps the result at
 * or above the requested size.
 */
package com.quavanor.mobile.fdd.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照、相册和图片压缩工具。
 */
public class PictureUtil {

	/** 压缩图解码的目标尺寸 */
	private static final int SMALL_W = 480;
	private static final int SMALL_H = 800;

	/** SD卡是否可用 */
	public static boolean chekSD() {
		// MEDIA_MOUNTED means mounted with read and write access; a read-only card gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 相册目录 Pictures/fdd，不存在则创建 */
	public static File getAlbumDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "fdd");
		// The directory is returned whether mkdirs created it or it already existed.
		dir.mkdirs();
		return dir;
	}

	/** 在相册目录新建一个空的 fdd_时间.jpg 给相机写入 */
	public static File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
		// createTempFile inserts random digits between prefix and suffix, so two shots in the same
		// second still get distinct names.
		return File.createTempFile("fdd_" + timeStamp + "_", ".jpg", getAlbumDir());
	}

	/** 删除拍照取消后留下的文件 */
	public static void DeleteTempFile(String path) {
		if (path != null && path.length() > 0) {
			// The result of delete is ignored, so a missing file is not an error.
			new File(path).delete();
		}
	}

	/** 通知媒体库扫描新照片，使其出现在相册中 */
	public static void galleryAddPic(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(new File(path)));
		context.sendBroadcast(intent);
	}

	/**
	 * 按 480x800 缩小解码后以 quality 存成 JPEG 临时文件。
	 * 失败返回 null，调用方改用原图。
	 */
	public static File getSmallBitmapFile(String path, int quality, boolean b) {
		Bitmap bitmap = decodeSampled(path, SMALL_W, SMALL_H);
		if (bitmap == null) {
			return null;
		}
		OutputStream out = null;
		try {
			// No directory is given, so the file goes in the system temp directory and is left for
			// the caller to delete.
			File file = File.createTempFile("small_", ".jpg");
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Recycled on every path, after compress has written it, so this bitmap is never
			// handed out.
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** 缩略图，居中裁成 width x height；读不出图片返回 null */
	public static Bitmap getImageThumbnail(String path, int width, int height) {
		Bitmap bitmap = decodeSampled(path, width, height);
		if (bitmap == null) {
			return null;
		}
		// Scales and centre-crops to exactly width x height; OPTIONS_RECYCLE_INPUT frees the
		// sampled bitmap once the thumbnail is made.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	public static Drawable bitmap2Drawable(Bitmap bitmap) {
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	/** PNG 字节 */
	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** 读取本地图片，文件不存在返回 null */
	public static Bitmap getDiskBitmap(String path) {
		// Decodes at full size with no sampling; decodeFile also returns null for a file it cannot
		// read.
		return new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
	}

	/** 按 2 的幂缩小解码，宽高仍不小于 reqW x reqH；读不出返回 null */
	private static Bitmap decodeSampled(String path, int reqW, int reqH) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This bounds-only pass fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, options);
		// Non-positive bounds mean the file is not a decodable image.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		// Doubles while the next halving still meets both limits. For a 3000x4000 image and a
		// 480x800 target it goes 1, 2, 4, then stops because 3000/8 = 375 < 480, decoding about
		// 750x1000.
		while (options.outWidth / (sample * 2) >= reqW && options.outHeight / (sample * 2) >= reqH) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
