/*
 * Binds each house from the list to a row of the shared house-list layout. The row shows the name,
 * logo, district name, address, activity title and price. YunBaseAdapter supplies the row layout
 * id and a fresh ViewHolder; initHolder finds the row's views once, and loadData fills them for
 * each house. One CityDb, opened in the constructor, turns each house's numeric district into a
 * name.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.CashbackOperateProtoc;
import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.db.CityDb;
import com.quavanor.mobile.fdd.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CashHouseAdapter extends YunBaseAdapter<HouseOperateProtoc.HouseOperate.House> {

	/**
	 * Opened once per adapter and used by every row to look up district names by id.
	 */
	CityDb mCityDb;
	
	public CashHouseAdapter(Context context) {
		super(context);
		mCityDb = new CityDb(context);
	}

	@Override
	int getConvertViewId(int position) {
		// Every position uses the same row layout, so any recycled row fits any house.
		return R.layout.main_house_list_item;
	}

	@Override
	YunViewHolder<HouseOperateProtoc.HouseOperate.House> getNewHolder(int position) {
		return new ViewHolder();
	}

	class ViewHolder extends YunViewHolder<HouseOperateProtoc.HouseOperate.House> {

		ImageView houseImageView;
		TextView houseTitle;
		TextView houseArea;
		TextView houseAddr;
		TextView propertyType;
		TextView housePrice;
		TextView housePriceUnit;
		TextView houseCashPrice = null;
		ImageView houseCashIcon;// 返现图标

		@Override
		void initHolder(View convertView, int position) {
			houseImageView = (ImageView) convertView
					.findViewById(R.id.house_list_img);
			houseTitle = (TextView) convertView
					.findViewById(R.id.house_list_floor_name);
			houseArea = (TextView) convertView
					.findViewById(R.id.house_list_area);
			houseAddr = (TextView) convertView
					.findViewById(R.id.house_list_addr);
			propertyType = (TextView) convertView
					.findViewById(R.id.house_list_property);

			housePrice = (TextView) convertView
					.findViewById(R.id.house_list_price);
			housePriceUnit = (TextView) convertView
					.findViewById(R.id.house_list_price_unit);
			
			houseCashIcon = (ImageView) convertView.findViewById(R.id.house_list_floor_cash);
			
			// The cashback icon is hidden once, when the holder is built; loadData never makes it
			// visible again.
			houseCashIcon.setVisibility(View.GONE);
		}

		@Override
		void loadData(HouseOperateProtoc.HouseOperate.House house, int position) {
			// An exception anywhere in binding is swallowed, so the views after the failing step
			// keep whatever the recycled row last held.
			try {
				
				houseTitle.setText(house.getName());

				if (house.hasLogo()) {
					ImageLoader.getInstance().displayImage(
							ImageUtil.getImageIconUrl(mContext, house.getLogo()),
							houseImageView);
				} else {// 没有封面图片
					ImageLoader.getInstance().displayImage("", houseImageView);
				}

				// The district arrives as a string: "12" is parsed and looked up, while a
				// non-numeric value such as "" or "abc" throws and hides the area view instead.
				try {
					houseArea.setText(mCityDb.getNameById(Integer
							.parseInt(house.getDistrict())));
					houseArea.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					houseArea.setVisibility(View.GONE);
				}

				houseAddr.setText(house.getAddress());

				HouseOperateProtoc.HouseOperate.Activity activity = house.getActivity();
				// Both branches set visibility, so a recycled row never keeps another house's
				// activity title.
				if (activity != null
						&& !TextUtils.isEmpty(activity.getTitle())) {
					propertyType.setText(activity.getTitle());
					propertyType.setVisibility(View.VISIBLE);
				} else {
					propertyType.setVisibility(View.GONE);
				}

				// A price of 0 or below shows "售价待定" (price to be decided) and hides the unit; for
				// example, 8500 shows "8500" with its unit.
				int numberPrice = house.getPrice();
				if (numberPrice > 0)// 价格大0是
				{
					housePrice.setText(numberPrice + "");
					housePriceUnit.setVisibility(View.VISIBLE);
				} else {
					housePrice.setText("售价待定");
					housePriceUnit.setVisibility(View.GONE);
				}
				
				    if (houseCashPrice != null && house.hasCashbackItem()) {
					CashbackOperateProtoc.CashbackOperate.CashbackItem cashItem = house.getCashbackItem();
					String cashPrice = cashItem.getCashMoney();
					String priceValue = mContext.getResources().getString(
							R.string.cash_back_price, cashPrice);
					houseCashPrice.setText(priceValue);
				}
			} catch (Exception e) {

			}

		}
	}
}
