/*
 * Binds house entries, each with a name, an icon and a check box, using YunBaseAdapter's holder
 * recycling. The check state lives in mSelectMap, keyed by row position, and each box carries its
 * position as its tag. The caller's click listener is attached to every box and reads that tag to
 * learn which row changed. The adapter only reads the map, so the listener must write the new
 * state there, or the state is lost when the row is rebound.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.bean.ShiedVent;
import com.quavanor.mobile.fdd.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 屏蔽吐槽列表：每行一个勾选框，勾选状态按行号存在 mSelectMap，勾选框的 tag 为行号。
 */
public class ShildVentAdapter extends YunBaseAdapter<ShiedVent> {

	/**
	 * An absent key means unchecked. setData leaves the entries in place, so they follow
	 * positions, not items.
	 */
	private Map<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();
	private View.OnClickListener click;

	public ShildVentAdapter(Context context, List<ShiedVent> data, View.OnClickListener click) {
		super(context);
		this.click = click;
		setData(data);
	}

	public Map<Integer, Boolean> getmSelectMap() {
		return mSelectMap;
	}

	public void setmSelectMap(Map<Integer, Boolean> selectMap) {
		mSelectMap = selectMap;
	}

	@Override
	int getConvertViewId(int position) {
		return R.layout.shild_vent_list_item;
	}

	@Override
	YunViewHolder<ShiedVent> getNewHolder(int position) {
		return new ViewHolder();
	}

	class ViewHolder extends YunViewHolder<ShiedVent> {

		ImageView housePic;
		TextView houseName;
		CheckBox check;

		@Override
		void initHolder(View view, int position) {
			housePic = (ImageView) view.findViewById(R.id.housePic);
			houseName = (TextView) view.findViewById(R.id.houseName);
			check = (CheckBox) view.findViewById(R.id.check);
			// Attached once per inflated row. One listener serves every row, and rows are told
			// apart by the tag set in loadData.
			check.setOnClickListener(click);
		}

		@Override
		void loadData(ShiedVent data, int position) {
			houseName.setText(data.getHouseName());
			ImageLoader.getInstance().displayImage(ImageUtil.getImageIconUrl(mContext, data.getHousePic()), housePic);
			// Set on every bind because convert views are reused; without it a recycled row would
			// show the previous row's check.
			Boolean checked = mSelectMap.get(position);
			check.setChecked(checked != null && checked);
			check.setTag(position);
		}
	}
}
