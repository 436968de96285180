/*
 * Backs a FragmentStatePagerAdapter with a list kept by setListData; the page count is that list's
 * size, and nothing guards a null list, so the list must be set before the pager counts pages.
 */
package com.quavanor.mobile.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public abstract class BaseFragmentPagerAdapter<T> extends FragmentStatePagerAdapter implements IAdapter<T> {

    protected List<T> listData;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }


    @Override
    public void setListData(List<T> data) {
        listData = data;
    }

    @Override
    public List<T> getListData() {
        return listData;
    }

    @Override
    public T getData(int position) {
        return listData.get(position);
    }

}
