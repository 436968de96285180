/*
 * Binds Vent beans into vent list rows showing the house id and name, the poster's nickname, the
 * message count, the content, the time and a house picture. getConvertViewId and getNewHolder give
 * the base adapter the row layout and a fresh ViewHolder. initHolder looks up the views once, and
 * loadData overwrites each of them on every bind, so nothing from a recycled row's earlier Vent
 * stays on screen.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.bean.Vent;
import com.quavanor.mobile.fdd.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VentListsAdapter extends YunBaseAdapter<Vent>{

	public VentListsAdapter(Context context) {
		super(context);
	}

	@Override
    int getConvertViewId(int position) {
        return R.layout.vent_list_item;
    }

	@Override
    YunViewHolder<Vent> getNewHolder(int position) {
		return new ViewHolder();
    }
	
	class ViewHolder extends YunViewHolder<Vent>{
		
		private TextView houseID;
		private TextView houseName;
		private TextView userName;
		private ImageView housePic;
		private TextView msgCount;
		private TextView time;
		private TextView content;
		private TextView pic;

		@Override
        void initHolder(View convertView, int position) {
	        houseID = (TextView) convertView.findViewById(R.id.houseID);
	        houseName = (TextView) convertView.findViewById(R.id.houseName);
	        userName = (TextView) convertView.findViewById(R.id.userName);
	        housePic = (ImageView) convertView.findViewById(R.id.housePic);
	        msgCount = (TextView) convertView.findViewById(R.id.msgCount);
	        time = (TextView) convertView.findViewById(R.id.time);
	        content = (TextView) convertView.findViewById(R.id.content);
        }

		@Override
        void loadData(Vent vent, int position) {
			// Numbers are turned into strings by concatenation, because setText with a bare int
			// would be read as a resource id.
			houseID.setText(vent.getHouseId()+"");
			houseName.setText(vent.getHouseName());
			// The nickname is shown with a trailing colon, as a label before the content.
			userName.setText(vent.getNickName()+":");
			msgCount.setText(vent.getMsgCount()+"");
			content.setText(vent.getContent());
			ImageLoader.getInstance().displayImage(ImageUtil.getImageIconUrl(mContext, vent.getPic()), housePic);
			time.setText(vent.getTime());
        }
		
	}

}
