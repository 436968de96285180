/*
 * Static helpers for reading intent extras, posting to handlers, closing dialogs, showing toasts
 * and colouring text; the class cannot be instantiated.
 */
package com.quavanor.mobile.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

/**
 * Android 常用工具
 */
public final class AndroidUtils {

	private AndroidUtils() {
	}

	/**
	 * The extra cast to T, or null when the intent carries no extras.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getExtrasFromIntent(Intent intent, String name) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return null;
		}
		// The cast is unchecked: a wrong T fails with ClassCastException where the caller uses the
		// value, not here. A missing key gives null.
		return (T) extras.get(name);
	}

	/**
	 * Always posts, so runnables keep their queue order. An exception thrown by the runnable is
	 * printed, not propagated.
	 */
	public static void postSafety(Handler handler, final Runnable runnable) {
		// The wrapped runnable runs later on the handler's thread, never in the caller's.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					runnable.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 关闭对话框（为空或未显示时不做处理）
	 */
	public static void clossDialog(Dialog dialog) {
		// Exceptions from isShowing or dismiss are printed and swallowed, so a dialog whose window
		// is already gone does not crash the caller.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示短时间的toast提示
	 */
	public static void showMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * When obj is null, shows msg and finishes the activity.
	 */
	public static void assertNotNull(Activity activity, Object obj, String msg) {
		if (obj == null) {
			showMsg(activity, msg);
			// finish only requests the close, so the caller keeps running after this returns and
			// must stop using obj itself.
			activity.finish();
		}
	}

	/**
	 * text with a colour span over [start, end).
	 */
	public static SpannableStringBuilder buildStringSpannable(CharSequence text, int start, int end, int color) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		// start and end must lie within text or setSpan throws. With exclusive edges, text
		// inserted later at either boundary stays uncoloured.
		spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
