/*
 * Gallery whose fling moves the selection by one item, by sending a left or right key press, and
 * logs an analytics event for each fling. Bitmaps for the plain and selected dots are loaded from
 * resources in every constructor. dispatchDraw then paints the dots over the children.
 */
package com.quavanor.mobile.fdd.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.quavanor.mobile.fdd.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Gallery that draws a row of page dots near its bottom edge, highlighting the selected item.
 */
public class TitleGallery extends Gallery {
	private Context mContext;

	private Bitmap pointNormal = null;
	private Bitmap pointSelect = null;

	private int space = 10;

	public TitleGallery(Context context) {
		super(context);
		init(context);
	}

	public TitleGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TitleGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		pointNormal = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.detail_image_point_normal)).getBitmap();
		pointSelect = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.detail_image_point_select)).getBitmap();
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		// True when the finger ends to the right of where it started; onFling maps this to a left
		// key press, which moves toward the previous item.
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		MobclickAgent.onEvent(mContext, "swipe_thumbnail");
		int keyCode;
		if (isScrollingLeft(e1, e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);

		// super.onFling is never called here, so the base gallery never performs its own free
		// fling.
		return true;
	}

	

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first so that the dots appear on top of them.
		super.dispatchDraw(canvas);

		// 绘制小圆点
		if (pointNormal == null || pointSelect == null)
			return;

		int w = this.getWidth();
		int h = this.getHeight();

		int size = this.getCount();

		int imageW = pointNormal.getWidth();

		// Centres a row of size dots, each followed by space pixels. For example, width 480, dot
		// width 10 and 4 items give (480 - 40 - 40) >> 1 = 200, so the dots sit at x 200, 220, 240
		// and 260.
		int x = (w - imageW * size - space * size) >> 1;
		// The dot's width is also used as its height, which places the row 15 pixels above the
		// bottom edge.
		int y = h - imageW - 15;

		// A gallery with one item or none draws no dots.
		if (size > 1) {
			for (int i = 0; i < size; i++) {
				if (i == getSelectedItemPosition()) {
					canvas.drawBitmap(pointSelect, x, y, null);
				} else {
					canvas.drawBitmap(pointNormal, x, y, null);
				}

				x += space + imageW;
			}
		}
	}

	@Override
	public void setEmptyView(View emptyView) {
		super.setEmptyView(emptyView);
	}

}
