/*
 * Lists cities by id and name for picking one, and marks with a check icon the row whose id
 * matches the current city stored in SharedUtil.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.db.CityBean;
import com.quavanor.mobile.fdd.util.SharedUtil;

public class ChangeCityAdapter extends YunBaseAdapter<CityBean> {

	public ChangeCityAdapter(Context context) {
		super(context);
	}

	@Override
	int getConvertViewId(int position) {
		return R.layout.change_city_list_item;
	}

	@Override
	YunViewHolder<CityBean> getNewHolder(int position) {
		return new ViewHolder();
	}

	class ViewHolder extends YunViewHolder<CityBean> {

		TextView cityID;
		TextView cityName;
		ImageView select;

		@Override
		void initHolder(View view, int position) {
			cityID = (TextView) view.findViewById(R.id.cityID);
			cityName = (TextView) view.findViewById(R.id.cityName);
			select = (ImageView) view.findViewById(R.id.selectIco);
		}

		@Override
		void loadData(CityBean bean, int position) {
			// Appending "" turns the int id into text; passing a bare int to setText would make
			// Android read it as a string resource id.
			cityID.setText(bean.getCityId() + "");
			cityName.setText(bean.getCityName());

			// Visibility is set in both branches because rows are recycled; only the city whose id
			// equals the stored current id shows the icon.
			if (bean.getCityId() == SharedUtil.getCurrentCityId()) {
				select.setVisibility(View.VISIBLE);
			} else {
				select.setVisibility(View.GONE);
			}
		}

	}

}
