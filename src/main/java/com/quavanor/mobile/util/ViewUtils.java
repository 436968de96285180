/*
 * Small view helpers: one flips the selected state, and the other reads text from any TextView
 * subclass, returning null for other views.
 */
package com.quavanor.mobile.util;

import android.view.View;
import android.widget.TextView;

public class ViewUtils {
	public static void toggleSelect(View v) {
		v.setSelected(!v.isSelected());
	}
	public static CharSequence getText(View v) {
		CharSequence text = null;
		if (v instanceof TextView) {
			text = ((TextView) v).getText();
		}
		return text;
	}
}
