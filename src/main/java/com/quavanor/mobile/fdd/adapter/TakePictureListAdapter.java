/*
 * Binds TakePicture beans into rows with a name, a time, optional content and a grid of picture
 * URLs. Each bind passes the picture list to handGridView. That method resizes the row's
 * MyGridView, picks its column count from the number of pictures, and gives it a new
 * GridItemAdapter with a cell size. The click listener given to the first constructor is put on
 * the name view, whose tag holds the row's TakePicture.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.bean.TakePicture;
import com.quavanor.mobile.fdd.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TakePictureListAdapter extends YunBaseAdapter<TakePicture> {

	private static final String TAG = TakePictureListAdapter.class.getSimpleName();
	public LayoutInflater mInflater;
	public Context ctx;
	public OnClickListener click;

	public TakePictureListAdapter(Context ctx, List<TakePicture> dataList,
			OnClickListener click) {
		super(ctx);
		this.ctx = ctx;
		this.click = click;
		mInflater = LayoutInflater.from(ctx);
		setData(dataList);
	}
	public TakePictureListAdapter(Context ctx, List<TakePicture> dataList) {
		super(ctx);
		this.ctx = ctx;
		mInflater = LayoutInflater.from(ctx);
		setData(dataList);
	}
	
	public TakePictureListAdapter(Context ctx){
		super(ctx);
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	private List<String> init() {
		List<String> pics = new ArrayList<String>();
		int x = new Random().nextInt(5) + 1;
		for (int i = 0; i < x; i++) {
			pics.add("http://ww3.sinaimg.cn/mw600/73e94c6cjw1dxcdbx282kj.jpg");
		}
		return pics;
	}

	@Override
	int getConvertViewId(int position) {
		return R.layout.take_picture_list_item;
	}

	@Override
	YunViewHolder<TakePicture> getNewHolder(int position) {
		return new ViewHolder();
	}

	class ViewHolder extends YunViewHolder<TakePicture>{
		
		public TextView name;
		public TextView time;
		public MyGridView housePics;
		public TextView content;
		
		@Override
		void initHolder(View view, int position) {
			name = (TextView) view.findViewById(R.id.name);
			time = (TextView) view.findViewById(R.id.time);
			housePics = (MyGridView) view.findViewById(R.id.housePics);
			content = (TextView) view.findViewById(R.id.content);
			// The divider is made visible once, when the row's views are first looked up.
			ImageView divider_line_gray_iv = (ImageView)view.findViewById(R.id.divider_line_gray);
			divider_line_gray_iv.setVisibility(View.VISIBLE);
		}
		
		@Override
		void loadData(TakePicture data, int position) {
			name.setText(data.getName());
			// The tag lets the shared listener find which TakePicture was clicked.
			name.setTag(data);
			if (click != null) {
				name.setOnClickListener(click);
			}
			time.setText(data.getTime());
			content.setText(data.getContent());
			// An empty content string hides the content view; any other content shows it again on
			// a recycled row.
			if(data.getContent().equals("")){
				content.setVisibility(View.GONE);
			} else {
				content.setVisibility(View.VISIBLE);
			}
			handGridView(data.getPics(), housePics, 150, 150);
		}
	}

	/**
	 * 手动设置GridView的大小
	 * ***/
	public void handGridView(List<String> pics, MyGridView housePics,
			int gridViewImgHeight, int gridViewImgWidth) {
		int width = mContext.getResources().getDimensionPixelSize(
				R.dimen.grid_view_icon_w);
		int hight = mContext.getResources().getDimensionPixelSize(
				R.dimen.grid_view_icon_h);
		// The cast requires the grid to sit inside a LinearLayout, whose weight is set below.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) housePics
				.getLayoutParams(); // 取GridView当前的布局参数

		// Cells are 4 pixels apart, and five or more pictures always use three columns.
		final int mDivider = 4;
		final int mSpanCount = 3;
		
		// A null or empty list hides the grid and returns before any change, so a recycled row
		// shows none of the pictures it showed before.
		housePics.setVisibility(pics == null || pics.size() == 0 ? View.GONE : View.VISIBLE);
		if (pics == null || pics.size() == 0)
			return;
		// With a cell size of w by h from the dimens, 1 picture takes a 2w by 2h area in one
		// column. 2 or 3 pictures sit in one row, so 3 pictures make it 3w+8 wide. 4 pictures form
		// a 2 by 2 grid of 2w+4 by 2h+4, and more use three columns.
		int count = pics.size();
		// 重置GridView布局属性及每行显示列数
		if (count == 1) {
			linearParams.height = hight * 2;
			linearParams.width = width * 2 + (count - 1) * mDivider;
			housePics.setNumColumns(1);
		} else if (count <= 3) {
			linearParams.height = hight; // 总行数等于1
			linearParams.width = count * width + (count - 1) * mDivider;
			housePics.setNumColumns(count);
		} else if (count > 3 && count <= 4) {
			linearParams.height = hight * 2 + mDivider;
			linearParams.width = width * 2 + mDivider;
			housePics.setNumColumns(2);
		} else if (count > 4) {
			// rowNum is count divided by three, rounded up: 5 pictures give 2 rows and a height of
			// 2h+4, and 7 give 3 rows and 3h+8. The width 3w+8 leaves room for two 4-pixel gaps.
			int rowNum = 0;
			if (count % mSpanCount == 0) {
				rowNum = count / mSpanCount;
			} else {
				rowNum = count / mSpanCount + 1;
			}
			linearParams.height = hight * rowNum + (rowNum - 1) * mDivider;
			linearParams.width = width * mSpanCount + 8;
			housePics.setNumColumns(mSpanCount);
		}
		
		// A single picture gets a cell the size of the whole grid, so it fills the 2w by 2h area;
		// with several pictures each gets one w by h cell.
		if(count == 1){
			housePics.setAdapter(new GridItemAdapter(mContext, pics,
					linearParams.width, linearParams.height));
		}
		if(count > 1){
			housePics.setAdapter(new GridItemAdapter(mContext, pics,
					width, hight));
		}

		// The changed params are set back on the grid so the new size and weight are applied.
		linearParams.weight = 1;
		housePics.setLayoutParams(linearParams);

	}
}
