/*
 * Colors part of a string shown in a TextView, either by index range or by the first occurrence of
 * a substring.
 */
package com.quavanor.mobile.fdd.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class ViewUtils {

	/**
	 * 字符标红函数
	 * 
	 * @param tv
	 *            TextView控件
	 * @param text
	 *            要标红的全部字符串
	 * @param start
	 *            标红开始字符
	 * @param end
	 *            标红结束字符
	 * @param color
	 *            标红颜色值
	 */
	public static void highlight(TextView tv, String text, int start, int end,
			int color) {

		// start and end must satisfy 0 <= start <= end <= text length, or setSpan throws
		// IndexOutOfBoundsException.
		SpannableStringBuilder builder = new SpannableStringBuilder(text
				.toString());

		ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
		builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(builder);

	}
	
    /**
     * Only the first occurrence is colored: in "abcabc", "bc" covers 1 to 3. If either string is
     * null, the TextView is left unchanged.
     */
    public static void highlight(TextView tv,String text,String decText,int color){
    	
    	if(text==null || decText==null) return;
    	
    	int start = text.indexOf(decText);
    	if(start>=0){
    		int end = start+decText.length();
    		highlight(tv, text, start, end, color);
    	}else{
    		tv.setText(text);
    	}
		
	}
}
