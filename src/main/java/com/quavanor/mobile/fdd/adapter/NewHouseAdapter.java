/*
 * Binds House records into rows of the shared house list layout, showing each house's district
 * name looked up in a CityDb. getConvertViewId and getNewHolder give the base adapter the row
 * layout and a new ViewHolder. initHolder finds the row's views once, and loadData fills them for
 * each House. loadData reads mCityDb, which the constructor creates from the adapter's Context.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.db.CityDb;
import com.quavanor.mobile.fdd.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewHouseAdapter extends YunBaseAdapter<House>{

    /**
     * Created once per adapter and shared by every holder to turn a district id into a name.
     */
    CityDb mCityDb;

    public NewHouseAdapter(Context context) {
        super(context);
        mCityDb = new CityDb(context);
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
        }

        @Override
        void loadData(House house, int position) {
            try{
                houseTitle.setText(house.getName());
                // With no logo the loader is handed an empty URI, so the image view is still
                // reassigned rather than keeping a recycled row's picture.
                if (house.hasLogo()){
                    ImageLoader.getInstance().displayImage(ImageUtil.getImageIconUrl(mContext, house.getLogo()), houseImageView);
                }else{
                    ImageLoader.getInstance().displayImage("", houseImageView);
                }
                // Reset before the check so only an IsCashBack of exactly 1 shows the icon on a
                // recycled row.
                houseCashIcon.setVisibility(View.GONE);
                if (house.getIsCashBack() == 1){
                    houseCashIcon.setVisibility(View.VISIBLE);
                }

                // The district arrives as a string, and Integer.parseInt turns "12" into 12 for
                // the lookup. Any exception here, such as a NumberFormatException for an empty or
                // non-numeric district, hides the area view instead of failing the row.
                try{
                    houseArea.setText(mCityDb.getNameById(Integer.parseInt(house.getDistrict())));
                    houseArea.setVisibility(View.VISIBLE);
                }catch(Exception e){
                    houseArea.setVisibility(View.GONE);
                }
                houseAddr.setText(house.getAddress());
                propertyType.setText(house.getPropertyType());
                int price = house.getPrice();
                // Prices of zero or below show the fixed placeholder text with no unit; positive
                // prices show the number and the unit label.
                if (price > 0){
                    housePrice.setText(price+"");
                    housePriceUnit.setVisibility(View.VISIBLE);
                }else{
                    housePrice.setText("售价待定");
                    housePriceUnit.setVisibility(View.GONE);
                }
            }catch(Exception e){}
        }

    }
}
