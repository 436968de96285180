/*
 * Serves a list view from a plain list, with each item's id taken from BeanUtils.getId. getCount
 * and getItem catch failures and return 0 or null for a missing list or a bad position. getData
 * and addListData let the same failures through.
 */
package com.quavanor.mobile.adapter;

import android.widget.BaseAdapter;

import com.quavanor.mobile.util.BeanUtils;

import java.util.List;

public abstract class BaseObjAdapter<T> extends BaseAdapter implements IAdapter<T> {

    /**
     * Package-private and held as given, so callers' later edits to their list show up here.
     */
    List<T> listData;

    @Override
    public int getCount() {
        int result;
        try {
            result = listData.size();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        T item = getItem(position);
        return BeanUtils.getId(item);
    }

    @Override
    public T getItem(int position) {
        T result;
        try {
            result = listData.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public void setListData(List<T> data) {
        listData = data;
    }

    @Override
    public void addListData(List<T> data) {
        listData.addAll(data);
    }

    @Override
    public List<T> getListData() {
        return listData;
    }

    @Override
    public T getData(int position) {
        return listData.get(position);
    }

    @Override
    public T getItemById(Long id) {
        T result = null;
        try {
            int size = getCount();
            for (int i = 0; i < size; i++) {
                // The long id is boxed, so equals compares values; a null id throws inside the try
                // and leaves the result null.
                Long itemId = getItemId(i);
                if (id.equals(itemId)) {
                    result = getItem(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
