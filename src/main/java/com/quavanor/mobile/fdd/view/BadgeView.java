/*
 * Red rounded text badge that attaches itself to a target view when constructed. It sets its own
 * FrameLayout params with a small margin. It then replaces the target in its parent with a new
 * FrameLayout at the same index, using the target's params, and adds the target to fill the frame
 * with the badge on top. setBadgePosition picks the corner through the badge's gravity. show and
 * hide only toggle visibility, and the text is set through the inherited TextView methods.
 */
package com.quavanor.mobile.fdd.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：把 target 换成一个 FrameLayout（沿用 target 的位置和布局参数），target 和角标都放进去，
 * 角标叠在 target 的一角。默认隐藏，show()/hide() 切换。
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.RED);
		bg.setCornerRadius(8 * density);
		setBackgroundDrawable(bg);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setGravity(Gravity.CENTER);
		// Horizontal padding only, 5dp converted with the screen density, so short counts still
		// get a pill shape.
		int pad = (int) (5 * density);
		setPadding(pad, 0, pad, 0);
		setVisibility(View.GONE);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int margin = (int) (2 * density);
		lp.setMargins(margin, margin, margin, margin);
		setLayoutParams(lp);
		// Must follow setLayoutParams, because setBadgePosition casts the params to
		// FrameLayout.LayoutParams.
		setBadgePosition(2);

		// Without a ViewGroup parent, nothing is swapped and the badge stays unattached.
		if (target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams targetParams = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout container = new FrameLayout(context);
			// The same index and params keep the container exactly where the target sat in the
			// parent's layout.
			parent.addView(container, index, targetParams);
			container.addView(target, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			container.addView(this);
		}
	}

	/** 角标所在的角：1 左上，2 右上，3 左下，4 右下 */
	public void setBadgePosition(int position) {
		// For example, 3 is not <= 2, which gives BOTTOM, and 3 % 2 = 1, which gives LEFT. Values
		// outside 1-4 go through the same tests, so 0 gives top-right.
		int vertical = position <= 2 ? Gravity.TOP : Gravity.BOTTOM;
		int horizontal = position % 2 == 0 ? Gravity.RIGHT : Gravity.LEFT;
		((FrameLayout.LayoutParams) getLayoutParams()).gravity = vertical | horizontal;
		requestLayout();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
