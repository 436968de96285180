/*
 * Fills a single-choice list of strings whose rows are CheckedTextViews, checking only the row
 * whose position equals mPosition. setSelected changes that position, and loadData compares
 * against it each time a row is bound.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckedTextView;

import com.quavanor.mobile.fdd.R;

public class Searchadapter extends YunBaseAdapter<String>{

	/**
	 * Defaults to 0, so the first row is checked until setSelected is called.
	 */
	int mPosition = 0;
	int mGravity = 0;
	
	public Searchadapter(Context context) {
	        super(context);
    }

	@Override
    int getConvertViewId(int position) {
	        return R.layout.list_item_text;
    }

	public void setSelected(int position){
	    mPosition = position;
	}
	
	@Override
    YunViewHolder<String> getNewHolder(int position) {
	        return new ViewHolder();
    }

	class ViewHolder extends YunViewHolder<String>{

	    CheckedTextView mText;
	    
	    @Override
        void initHolder(View view, int position) {
	            mText = (CheckedTextView) view.findViewById(R.id.list_item_tv);
	            
	            // Each row is made half the screen width; on a display 1080 pixels wide, width >>
	            // 1 gives 540.
	            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
	            int width = dm.widthPixels;
	            mText.setWidth(width >> 1);
        }

        @Override
        void loadData(String data, int position) {
            // Both branches set the checked state so a recycled row drops a check it had for
            // another position.
            if (position == mPosition) {
				mText.setChecked(true);
			} else {
				mText.setChecked(false);
			}
			mText.setText(data);
        }
	    
	}
}
