/*
 * Feeds a ViewPager whose pages are Views, with data items in a list behind them and each pager
 * callback logged under a tag built from the concrete class. instantiateItem is left to
 * subclasses, which must return the page view itself, because isViewFromObject matches view and
 * key by equals and destroyItem removes the key as a View. getCount, getItem and getItemId catch
 * failures and return 0, null or -1; getData and addListData do not. saveState returns null and
 * restoreState ignores its input, so no pager state survives.
 */
package com.quavanor.mobile.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.LogUtils;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter implements IAdapter<T> {

    /**
     * getClass() gives the runtime subclass, so log lines carry the subclass's name.
     */
    private final String TAG = LogUtils.getTag(getClass());
    private List<T> listData;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        debug("destroyItem=" + position);
        ((ViewPager) container).removeView((View) object);
    }

    protected void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }

    @Override
    public void setListData(List<T> data) {
        listData = data;
    }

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

    public long getItemId(int position) {
        long result;
        try {
            T item = getItem(position);
            result = BeanUtils.getId(item);
        } catch (Exception e) {
            e.printStackTrace();
            // getItem already turns a bad position into null, so this fallback covers only
            // failures inside BeanUtils.getId.
            result = -1;
        }
        return result;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        debug("isViewFromObject=" + object);
        return view.equals(object);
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
    public void addListData(List<T> data) {
        listData.addAll(data);
    }

    @Override
    public T getItemById(Long id) {
        T result = null;
        try {
            int size = getCount();
            for (int i = 0; i < size; i++) {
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

    @Override
    public void finishUpdate(View container) {
        debug("finishUpdate");

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        debug("restoreState");

    }

    @Override
    public Parcelable saveState() {
        debug("saveState");
        // Nothing is saved, so the pager has no state to hand back to restoreState.
        return null;
    }

    @Override
    public void startUpdate(View container) {
        debug("startUpdate");
    }
}
