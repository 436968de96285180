/*
 * Binds broker rows for a list: each row shows the broker's avatar, name, viewing count and, when
 * a publish time is set, how long ago they visited. Tapping a row with a phone number records an
 * analytics event and opens a confirmation dialog; confirming records another event and starts a
 * phone call to that number, while an empty number only shows a toast. The open dialog is kept in
 * one adapter field so the button listener can dismiss it.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.mobile.BaseImageApplication;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.DateUtils;
import com.quavanor.mobile.fdd.view.FddDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * 居间经纪人列表
 */
public class BrokerAdapter extends YunBaseAdapter<HouseOperateProtoc.HouseOperate.Broker> {
	
	public BrokerAdapter(Context context) {
		super(context);
	}

	/**
	 * Shared by all rows; each showDialog call replaces it, so CallClick dismisses the most
	 * recently opened dialog.
	 */
	private FddDialog callDialog;

	@Override
	int getConvertViewId(int position) {
		return R.layout.broker_list_item;
	}

	@Override
	YunViewHolder<HouseOperateProtoc.HouseOperate.Broker> getNewHolder(int position) {
		return new ViewHolder();
	}
	
	class ViewHolder extends YunViewHolder<HouseOperateProtoc.HouseOperate.Broker> {
		
		TextView countTV;
		TextView nameTV;
		TextView timeTV;
		ImageView image;
		ImageButton callBtn;
		LinearLayout brokerli;
		@Override
		void initHolder(View view, int position) {
			brokerli = (LinearLayout) view.findViewById(R.id.brokerli);
			image 	= (ImageView) view.findViewById(R.id.house_broker_image);
			nameTV 		= (TextView) view.findViewById(R.id.house_broker_name);
			countTV 		= (TextView) view.findViewById(R.id.house_broker_count);
			timeTV	= (TextView) view.findViewById(R.id.house_broker_time);
		}
		@Override
		void loadData(final HouseOperateProtoc.HouseOperate.Broker data, int position) {
			
			// The default broker image is shown while loading, for an empty URL and when loading
			// fails.
			final DisplayImageOptions.Builder builder = BaseImageApplication.getDefaultDisplayImageOptionsBuilder();
			builder.showImageForEmptyUri(R.drawable.default_broker);
			builder.showImageOnFail(R.drawable.default_broker);
			builder.showStubImage(R.drawable.default_broker);
			DisplayImageOptions options = builder.build();
			ImageLoader.getInstance().displayImage(data.getIconUrl(), image, options);
			nameTV.setText(data.getName());
			countTV.setText("陪 "+data.getSeeCount()+"人看过房");
			// Date reads publishTime as epoch milliseconds; a value of 0 or below hides the time
			// line instead.
			if(data.getPublishTime()>0){
			  timeTV.setVisibility(View.VISIBLE);
			  String time = DateUtils.getRelativeDateTimeString(new Date(data.getPublishTime()));
			  timeTV.setText(time+"去看过本楼盘");
			}else{
			  timeTV.setVisibility(View.GONE);
			}
			
		 brokerli.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						String tel = data.getPhoneNo();
						// TextUtils.isEmpty treats null and an empty string alike, so either one
						// yields the toast rather than a dialog.
						if(TextUtils.isEmpty(tel)){
							Toast.makeText(mContext, "电话号码为空", Toast.LENGTH_SHORT).show();
						}else{
						  MobclickAgent.onEvent(mContext, "click_broker_phone");
						  // The number is captured in a new CallClick on each tap, so the dialog
						  // dials the number of the row that opened it.
						  showDialog(R.layout.bind_dialog, null, "确定致电 "+tel+"？", new int[] {R.id.btn_delete_cancel,
		                  R.id.btn_delete_sure},new CallClick(tel));
						}
					}
				});
		}
	}
		
	public void showDialog(int layout,String tip,String content,int[] btns,View.OnClickListener clickListener) {
		callDialog = new FddDialog(mContext, layout, btns, clickListener);
		callDialog.show();

		// The message view is looked up after show and filled with content.
		TextView contentV = (TextView) callDialog.getView().findViewById(R.id.dialog_message);
		contentV.setText(content);
	}
	
	class CallClick implements View.OnClickListener {
			
		private String phone;

		public CallClick(String phone) {
			this.phone = phone;
		}

		@Override
		public void onClick(View v) {
			// Any button dismisses the dialog first; only the confirm id goes on to dial, so
			// cancel just closes it.
			int id = v.getId();
			if (callDialog != null) {
				callDialog.dismiss();
			}
			if (id == R.id.btn_delete_sure) {
    	  MobclickAgent.onEvent(mContext, "make_broker_call");
				// ACTION_CALL places the call directly rather than opening the dialer, which on
				// Android needs the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				mContext.startActivity(intent);
			} 
		}
		
	}
}
