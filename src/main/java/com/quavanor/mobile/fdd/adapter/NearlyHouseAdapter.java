/*
 * Binds House records into rows of the shared house list layout, showing each house's distance.
 * getConvertViewId and getNewHolder give the base adapter the row layout and a fresh ViewHolder.
 * initHolder looks up the row's views once, and loadData then fills them for each House, so
 * initHolder must run first or loadData dereferences null fields. Each optional view is shown or
 * hidden again on every bind, so a recycled row keeps nothing from the House it showed before.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NearlyHouseAdapter extends YunBaseAdapter<House>{

    public NearlyHouseAdapter(Context context) {
        super(context);
    }

    @Override
    int getConvertViewId(int position) {
        return R.layout.main_house_list_item;
    }

    @Override
    YunViewHolder<House> getNewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends YunViewHolder<House>{
        ImageView houseImageView;
        TextView houseTitle;
        ImageView houseCashIcon;
        TextView houseArea;
        TextView houseAddr;
        TextView propertyType;
        TextView housePrice;
        TextView housePriceUnit;
        ImageView icoDistanceIV;
        
        @Override
        void initHolder(View view, int position) {
            houseImageView = (ImageView) view.findViewById(R.id.house_list_img);
            houseTitle = (TextView) view.findViewById(R.id.house_list_floor_name);
            houseCashIcon = (ImageView)view.findViewById(R.id.house_list_floor_cash);
            houseArea = (TextView) view.findViewById(R.id.house_list_area);
            houseAddr = (TextView) view.findViewById(R.id.house_list_addr);
            propertyType = (TextView) view.findViewById(R.id.house_list_property);
            housePrice = (TextView) view.findViewById(R.id.house_list_price);
            housePriceUnit = (TextView) view.findViewById(R.id.house_list_price_unit);
            icoDistanceIV = (ImageView) view.findViewById(R.id.icon_distance_iv);
            // This sets the default only; loadData sets the icon again on each bind, depending on
            // whether the House has a distance.
            icoDistanceIV.setVisibility(View.VISIBLE);
        }

        @Override
        void loadData(House house, int position) {
            houseTitle.setText(house.getName());
            // Without a logo the loader still gets an empty URI, so it replaces the image a
            // recycled row showed for its previous House.
            if (house.hasLogo()){
                ImageLoader.getInstance().displayImage(ImageUtil.getImageIconUrl(mContext, house.getLogo()), houseImageView);
            }else{
                ImageLoader.getInstance().displayImage("", houseImageView);
            }
            // Hidden first so a recycled row doesn't keep the icon; only an IsCashBack value of
            // exactly 1 shows it.
            houseCashIcon.setVisibility(View.GONE);
            if (house.getIsCashBack() == 1){
                houseCashIcon.setVisibility(View.VISIBLE);
            }
            // houseArea holds the distance text here; an empty or null distance hides both it and
            // the distance icon.
            if (!TextUtils.isEmpty(house.getDistance())) {
            	houseArea.setVisibility(View.VISIBLE);
            	icoDistanceIV.setVisibility(View.VISIBLE);
            	houseArea.setText(house.getDistance());
			} else {
				houseArea.setVisibility(View.GONE);
				icoDistanceIV.setVisibility(View.GONE);
			}
            houseAddr.setText(house.getAddress());
            propertyType.setText(house.getPropertyType());
            int price = house.getPrice();
            // A price of zero or below counts as unset: the fixed placeholder text replaces the
            // number and the unit label is hidden. A price of 5000 shows as "5000" with its unit.
            if (price > 0){
                housePrice.setText(price+"");
                housePriceUnit.setVisibility(View.VISIBLE);
            }else{
                housePrice.setText("售价待定");
                housePriceUnit.setVisibility(View.GONE);
            }

        }

    }
}
