/*
 * Shows a list of picture URLs as a grid of thumbnails. When both w and h are set, each cell is
 * sized to them and the thumbnail URL is built from them. A cell dims while pressed, and a tap
 * opens TakePictureBrowserActivity with every URL and the tapped index. The Context passed in must
 * be an Activity, because toBrowser casts it to start the browser for a result.
 */
package com.quavanor.mobile.fdd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.activity.TakePictureBrowserActivity;
import com.quavanor.mobile.fdd.util.ImageUtil;
import com.quavanor.mobile.image.ImageVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GridItemAdapter extends BaseAdapter{

	private Context mContext;
	private List<String> urls;
	/**
	 * Shows the house drawable while loading or for an empty URI, and caches images in memory and
	 * on disk.
	 */
	private DisplayImageOptions options;
	/**
	 * Zero means no size override; the cell is resized only when both are non-zero.
	 */
	private int w=0 ,h=0;

	
	public GridItemAdapter(Context c, List<String> urls) {
		mContext = c;
		this.urls = urls;
		initImageOption();
	}

	public GridItemAdapter(Context c, List<String> urls, int w, int h) {
		mContext = c;
		this.urls = urls;
		this.w = w;
		this.h = h;
		initImageOption();
	}
	private void initImageOption(){
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.house).showImageForEmptyUri(R.drawable.house)
				.cacheInMemory().cacheOnDisc().build();
	}
	public int getCount() {
		return urls.size();
	}

	public Object getItem(int position) {
		// Returns the position itself rather than the URL at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.take_picture_grid_item, null);
			viewHolder = new ViewHolder();
			viewHolder.housePic = (ImageView) convertView
					.findViewById(R.id.pic);
            // For example, w=120 with h=0 leaves the layout's own cell size in place.
            if(w!=0&&h!=0)
            {
            	ViewGroup.LayoutParams params = viewHolder.housePic.getLayoutParams();
            	params.height = h;
				params.width = w;
				viewHolder.housePic.setLayoutParams(params);
            }

			// Set once per inflated cell. Alpha drops to 150 on down or move and returns to 255 on
			// up or cancel. Returning false lets the click listener still fire.
			viewHolder.housePic.setOnTouchListener(new View.OnTouchListener(){

				public boolean onTouch(View v, MotionEvent event) 
				{
						int action = event.getAction();
						ImageView img=(ImageView)v;
						Log.e("action", action+"------");
				        if(action==MotionEvent.ACTION_DOWN||action==MotionEvent.ACTION_MOVE)
				        {
				        	img.setAlpha(150);
				        }
				        if(action==MotionEvent.ACTION_UP||action==MotionEvent.ACTION_CANCEL)
				        {
				        	img.setAlpha(255);
				        }
				        img.postInvalidate();
						return false;
				}});

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance()
		.displayImage(ImageUtil.getThmbUrl(urls.get(position), w, h), viewHolder.housePic);
		// The position is re-tagged on every bind, so a recycled cell opens the index it shows
		// now.
		viewHolder.housePic.setTag(position);
		viewHolder.housePic.setBackgroundDrawable(
				mContext.getResources().getDrawable(
						R.drawable.bg_pic_kuang));

		// The listener reads the index from the tag rather than capturing position, which stays
		// correct after recycling.
		viewHolder.housePic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int index = (Integer) v.getTag();
				toBrowser(mContext, index, urls);
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
		public ImageView housePic;
	}	
	/**
	 * 
	 * @param c
	 * @param index 默认展示的图片索引
	 * @param pics 大图片地址
	 */
	public void  toBrowser(Context c,int index,List<String> pics)
	{
		Intent intent=new Intent();
	    intent.setClass(c, TakePictureBrowserActivity.class);
	    ArrayList<ImageVo> imgVoList = new ArrayList<ImageVo>();
		for(String str : pics){
			imgVoList.add(new ImageVo(str));
		}
	    intent.putExtra("imageVos", imgVoList);
	    intent.putExtra("index", index);
	    intent.putExtra("intent_data", true);
	    ((Activity)c).startActivityForResult(intent, 0);
	}
}
