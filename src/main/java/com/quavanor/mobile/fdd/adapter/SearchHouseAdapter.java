/*
 * Binds HouseBean search results into single-text rows, passing each house name and the current
 * search text to ViewUtils.highlight.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.bean.HouseBean;
import com.quavanor.mobile.fdd.util.ViewUtils;

/**
 * 楼盘搜索列表
 * */
public class SearchHouseAdapter extends YunBaseAdapter<HouseBean>{
    
    /**
     * Set through setSearchText and read on each bind, so a new value appears only once rows are
     * bound again; it is null until first set.
     */
    private String mSearchText;
    public SearchHouseAdapter(Context context) {
        super(context);
    }

    @Override
    int getConvertViewId(int position) {
        return R.layout.house_name_text;
    }

    @Override
    YunViewHolder<HouseBean> getNewHolder(int position) {
        return new ViewHolder();
    }

    public void setSearchText(String searchText){
        mSearchText = searchText;
    }

    class ViewHolder extends YunViewHolder<HouseBean>{

        TextView searchNameTV;
        
        @Override
        void initHolder(View view, int position) {
            searchNameTV = (TextView)view.findViewById(R.id.searchtext);
        }

        @Override
        void loadData(HouseBean data, int position) {
            // 0xFFFF1111 is an ARGB color with full alpha.
            ViewUtils.highlight(searchNameTV, data.getHouseName(), mSearchText, 0xFFFF1111);
        }
        
    }
}
