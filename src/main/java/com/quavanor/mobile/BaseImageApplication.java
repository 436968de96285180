/*
 * Sets up the process-wide Universal Image Loader when the application starts. onCreate runs the
 * parent setup, then builds one configuration and hands it to the ImageLoader singleton. The
 * configuration sets memory and disc cache limits, uses a single loading thread and supplies
 * default display options. The static builder helpers produce those default display options, and
 * callers can also use them on their own to get variants.
 */
package com.quavanor.mobile;

import android.content.Context;
import android.graphics.Bitmap;

import com.quavanor.mobile.image.R;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class BaseImageApplication extends BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs after super.onCreate, so the singleton is initialized before any activity asks it
		// to load an image.
		initImageLoaderConfiguration();
	}

	/**
	 * 图片缓存处理器的初始化
	 */
	protected void initImageLoaderConfiguration() {
		Context context = getApplicationContext();
		// 默认显示设置
		DisplayImageOptions defaultDisplayImageOptions = getDefaultDisplayImageOptionsBuilder()
				.build();
		// 初始化配置
		ImageLoaderConfiguration.Builder configurationBuilder = new ImageLoaderConfiguration.Builder(
				context);
		// The limits work out as 4 * 1024 * 1024 = 4,194,304 bytes for memory and 512 * 1024 *
		// 1024 = 536,870,912 bytes for disc. Decoded images kept in memory are capped at 200 by
		// 200, and files saved to disc at 800 by 1024 as JPEG at quality 75. With
		// threadPoolSize(1), images load one at a time.
		configurationBuilder
				// 内存缓存中每张图片的最大宽高
				.memoryCacheExtraOptions(200, 200)
				// sdcard缓存中每张图片的最大宽高及压缩格式
				.discCacheExtraOptions(800, 1024, Bitmap.CompressFormat.JPEG, 75, null)
				// 线程池内加载的数量
				.threadPoolSize(1)
				.threadPriority(4)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				// 内存缓存的最大值
				.memoryCacheSize(4 * 1024 * 1024)
				// sdcard缓存的最大值
				.discCacheSize(512 * 1024 * 1024)
				// 用URI的HASHCODE作为缓存文件名
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				// 用于加载网络图片
				.imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(true))
				.defaultDisplayImageOptions(defaultDisplayImageOptions);

		// Initialize ImageLoader with configuration.
		if (isDebugMode()) {
			// Debug logging has to be set on the builder before build(). Because isDebugMode
			// returns true here, logs are on unless a subclass overrides it.
			configurationBuilder.writeDebugLogs();
		}
		ImageLoaderConfiguration config = configurationBuilder.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 是否调试模式
	 */
	public boolean isDebugMode() {
		return true;
	}

	/**
	 * 默认的图片显示的配置，你可以根据自己的特色需求进行进行配置，例如说是加载的时候显示的图片，加载失败的时候显示的图片。
	 */
	public static DisplayImageOptions.Builder getDefaultDisplayImageOptionsBuilder() {

		// The same placeholder is used while loading, for an empty URI and on failure. ARGB_8888
		// takes four bytes a pixel, so a 200 by 200 bitmap in the memory cache takes 160,000
		// bytes.
		return getDisplayBuilder(R.drawable.noimages, R.drawable.noimages,
				R.drawable.noimages, ImageScaleType.IN_SAMPLE_POWER_OF_2,
				Bitmap.Config.ARGB_8888, new SimpleBitmapDisplayer(), true,
				true, true);
	}

	/**
	 * Returns the builder unbuilt, so callers can change more options before build(). A null
	 * displayer falls back to SimpleBitmapDisplayer.
	 */
	public static DisplayImageOptions.Builder getDisplayBuilder(
			int stubImageRes, int imageForEmptyUri, int imageOnFail,
			ImageScaleType imageScaleType, Bitmap.Config bitmapConfig,
			BitmapDisplayer displayer, boolean resetViewBeforeLoading,
			boolean cacheInMemory, boolean cacheOnDisc) {
		DisplayImageOptions.Builder displayImageOptionsBuilder = new DisplayImageOptions.Builder();
		displayImageOptionsBuilder.showStubImage(stubImageRes);
		displayImageOptionsBuilder.showImageForEmptyUri(imageForEmptyUri);
		displayImageOptionsBuilder.showImageOnFail(imageOnFail);
		displayImageOptionsBuilder.resetViewBeforeLoading(resetViewBeforeLoading);
		displayImageOptionsBuilder.cacheInMemory(cacheInMemory);
		displayImageOptionsBuilder.cacheOnDisc(cacheOnDisc);
		displayImageOptionsBuilder.imageScaleType(imageScaleType);
		displayImageOptionsBuilder.bitmapConfig(bitmapConfig);
		displayImageOptionsBuilder.displayer(displayer != null ? displayer
				: new SimpleBitmapDisplayer());
		return displayImageOptionsBuilder;
	}
}
