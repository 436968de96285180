package com.quavanor.mobile.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BasePagerCanDeleteAdapter<T> extends BasePagerAdapter<T> {

    /**
     * Keyed by the View from instantiateItem, holding the position it was created at. Entries are
     * removed when getItemPosition reports them gone or the page is destroyed.
     */
    HashMap<Object, ItemInfo> itemCache = new HashMap<Object, ItemInfo>();

    /**
     * The list shrinks first, then the pages from one before it on are flagged. Notifying last
     * makes the pager re-query getItemPosition and drop the flagged pages.
     */
    public void removePage(int position) {
        getListData().remove(position);
        setRemoveTag(position);
        notifyDataSetChanged();
    }

    /**
     * The subclass's View is both the page object and the cache key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View object = getView(container, position);
        itemCache.put(object, new ItemInfo(object, position));
        ((ViewPager) container).addView(object, 0);
        return object;
    }

    /**
     * Removing position 3 flags views created at 2 and after, which then get rebuilt at their new
     * positions.
     */
    private void setRemoveTag(int position) {
        Set<Map.Entry<Object, ItemInfo>> entrySet = itemCache.entrySet();
        for (Map.Entry<Object, ItemInfo> entry : entrySet) {
            ItemInfo value = entry.getValue();
            int diff = value.position - position;

            if (diff >= -1) {
                value.isRemoved = true;
            }
        }
    }

    protected abstract View getView(ViewGroup container, int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        itemCache.remove(object);
        super.destroyItem(container, position, object);
    }

    /**
     * A flagged page reports POSITION_NONE once, then its entry is forgotten.
     */
    @Override
    public int getItemPosition(Object object) {
        int result;
        ItemInfo itemInfo = itemCache.get(object);
        if (itemInfo != null && itemInfo.isRemoved) {
            itemCache.remove(object);
            result = POSITION_NONE;
        } else {
            result = super.getItemPosition(object);
        }
        return result;
    }

    /**
     * Flags every cached page so all are rebuilt on the next notifyDataSetChanged, which the
     * caller must trigger.
     */
    @Override
    public void setListData(List<T> data) {
        super.setListData(data);
        setAllRemoveTag();
    }

    private void setAllRemoveTag() {
        Set<Map.Entry<Object, ItemInfo>> entrySet = itemCache.entrySet();
        if (entrySet != null) {
            for (Map.Entry<Object, ItemInfo> entry : entrySet) {
                ItemInfo value = entry.getValue();
                value.isRemoved = true;
            }
        }
    }

    @Override
    public T getItemById(Long id) {
        T result = null;
        try {
            int size = getCount();
            for (int i = 0; i < size; i++) {
                Long itemId = getItemId(i);
                if (id.equals(itemId)) {
                    result = getData(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    class ItemInfo {
        boolean isRemoved;
        Object object;
        int position;

        public ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }
}
