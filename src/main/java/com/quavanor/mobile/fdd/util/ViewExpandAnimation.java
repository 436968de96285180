/*
 * Animates a view's layout height between 0 and its full height, choosing the direction from the
 * view's visibility when constructed. For a hidden view, the constructor measures it, sets its
 * height to 0 and shows it, so the first frame starts collapsed. Each frame then writes a new
 * height into the view's own LayoutParams and requests layout. The view must have a parent when
 * the animation is built, and one instance serves one run, because the direction and heights are
 * fixed at construction.
 */
package com.quavanor.mobile.fdd.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 展开/收起动画：可见的 view 高度收到 0 后置为 GONE，GONE 的 view 置为可见并从 0 展开到自身高度。
 */
public class ViewExpandAnimation extends Animation {

	private View mView;
	private ViewGroup.LayoutParams mParams;
	private int mOldHeight;
	private int mFullHeight;
	private boolean mExpand;

	public ViewExpandAnimation(View view) {
		mView = view;
		mParams = view.getLayoutParams();
		mOldHeight = mParams.height;
		mExpand = view.getVisibility() != View.VISIBLE;
		if (mExpand) {
			View parent = (View) view.getParent();
			// Width AT_MOST the parent's and height UNSPECIFIED let the view report its natural
			// height even while GONE.
			view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			mFullHeight = view.getMeasuredHeight();
			mParams.height = 0;
			view.setVisibility(View.VISIBLE);
		} else {
			mFullHeight = view.getHeight();
		}
		setDuration(300);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime < 1.0f) {
			float f = mExpand ? interpolatedTime : 1.0f - interpolatedTime;
			// With mFullHeight 200 at interpolatedTime 0.25, expanding sets 50 and collapsing sets
			// 150.
			mParams.height = (int) (mFullHeight * f);
		} else {
			// 结束时恢复原来的高度设置
			mParams.height = mOldHeight;
			// Restoring mOldHeight, for example WRAP_CONTENT, lets the view resize normally
			// afterwards. A collapsed view is then hidden, so the restored height does not make it
			// reappear.
			if (!mExpand) {
				mView.setVisibility(View.GONE);
			}
		}
		mView.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		// Tells the framework that each frame changes the layout bounds.
		return true;
	}
}
