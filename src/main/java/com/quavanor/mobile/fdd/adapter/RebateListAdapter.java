/*
 * Binds Rebate beans into rebate list rows, choosing for each row between an apply button and a
 * status label. One OnClickListener given at construction is shared by every row. It is attached
 * to the apply button once per holder and to the house picture on each bind, and the clicked
 * view's tag carries the Rebate so the listener can tell rows apart. Of the three constructors,
 * only the first sets that listener; with the others it stays null and rows get no click handling.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.bean.Rebate;
import com.quavanor.mobile.fdd.util.DateUtils;
import com.quavanor.mobile.fdd.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

public class RebateListAdapter extends YunBaseAdapter<Rebate>{

	private static final String TAG = RebateListAdapter.class.getSimpleName();
	private Context ctx;
	private LayoutInflater mInflater;
	/**
	 * Null unless the three-argument constructor was used; every listener hookup below is skipped
	 * when it is null.
	 */
	private OnClickListener click;
	
	/** 
	 * constructor 
	 * @param ctx
	 * @param dataList
	 * @param click
	 * **/
	public RebateListAdapter(Context ctx, List<Rebate> dataList,
			OnClickListener click) {
		super(ctx);
		this.ctx = ctx;
		setData(dataList);
		this.click = click;
		this.mInflater = LayoutInflater.from(ctx);
	}

	public RebateListAdapter(Context ctx, List<Rebate> dataList) {
		super(ctx);
		this.ctx = ctx;
		setData(dataList);
		this.mInflater = LayoutInflater.from(ctx);
	}

	public RebateListAdapter(Context ctx){
		super(ctx);
	}

	@Override
	int getConvertViewId(int position) {
		return R.layout.rebate_list_item;
	}

	@Override
	YunViewHolder<Rebate> getNewHolder(int position) {
		return new ViewHolder();
	}

	
	class ViewHolder extends YunViewHolder<Rebate>{
		
		public TextView houseName;
		public TextView houseNumber;
		public TextView rebateMoney;
		public TextView time;
		public ImageView housePic;
		public TextView rebateStatus;
		public Button applyRebate;
		
		@Override
		void initHolder(View view, int position) {
			houseName = (TextView) view.findViewById(R.id.houseName);
			houseNumber = (TextView) view.findViewById(R.id.houseNumber);
			rebateMoney = (TextView) view.findViewById(R.id.rebate);
			time = (TextView) view.findViewById(R.id.time);
			housePic = (ImageView) view.findViewById(R.id.housePic);
			rebateStatus = (TextView) view.findViewById(R.id.rebateStatus);
			applyRebate = (Button) view.findViewById(R.id.applyRebate);
			// Done once per inflated row because the listener never changes; the Rebate reaches it
			// through the button's tag set in loadData.
			if(click != null){
				applyRebate.setOnClickListener(click);
			}
		}

		@Override
		void loadData(Rebate data, int position) {
			Log.e("p", position+"");
			if (click != null) {
	        	// The tag is refreshed on every bind so a recycled picture view hands its current
	        	// Rebate to the listener.
	        	housePic.setTag(data);
	            housePic.setOnClickListener(click);
	        }
			houseName.setText(data.getHouseName());
			houseNumber.setText(data.getHouseNumber());
			// new Date(long) reads getTime as milliseconds since the epoch.
			time.setText(DateUtils.dateToYMStr(new Date(data.getTime())));
			rebateMoney.setText(data.getRebate()+"");
			ImageLoader.getInstance().displayImage(ImageUtil.getImageIconUrl(mContext, data.getHousePic()), housePic);
			int status = data.getRebateStatus();
			// Status 1 shows the apply button tagged with this Rebate. Statuses 2 and 3 show the
			// label with their fixed texts, and any other value shows the label without changing
			// its text.
			if (status == 1) {
				rebateStatus.setVisibility(View.GONE);
				applyRebate.setVisibility(View.VISIBLE);
				applyRebate.setTag(data);
			} else {
				applyRebate.setVisibility(View.GONE);
				rebateStatus.setVisibility(View.VISIBLE);
				if (status == 2) {
					rebateStatus.setText("领取中");
				} else if (status == 3) {
					rebateStatus.setText("已领取");
				}
			}
		}
	}
}
