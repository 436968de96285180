/*
 * House photos are shown by supplying the type-bar item layout to the base browser and ignoring
 * image clicks.
 */
package com.quavanor.mobile.fdd.activity;

import android.view.View;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.image.ImageBrowsingWithTypeActivity;

/**
 * 楼盘图片浏览界面
 */
public class HouseImageBrowser extends ImageBrowsingWithTypeActivity {

    @Override
    protected int getImageBrowsingTypeBarItem() {
        return R.layout.image_browsing_type_bar_item;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onImageClick(View view) {
    }

}
