package com.quavanor.mobile.adapter;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.quavanor.mobile.util.BeanUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseFragmentPagerCanDeleteAdapter<T> extends BaseFragmentPagerAdapter<T> {

    /**
     * Maps each page object from instantiateItem to the position it was created at. That position
     * is never updated, and entries leave through getItemPosition or destroyItem.
     */
    HashMap<Object, ItemInfo> itemCache = new HashMap<Object, ItemInfo>();

    public BaseFragmentPagerCanDeleteAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list shrinks first, then the pages from one before it on are flagged. Only after that
     * does notifyDataSetChanged make the pager query getItemPosition for each page.
     */
    public void removePage(int position) {
        getListData().remove(position);
        setRemoveTag(position);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        itemCache.put(object, new ItemInfo(object, position));
        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        itemCache.remove(object);
        super.destroyItem(container, position, object);
    }

    /**
     * Flags cached pages from one position before the removed one on, as the later ones shift.
     * Removing position 3 flags pages created at 2 and after, so they are rebuilt.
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

    /**
     * A flagged page reports POSITION_NONE once and is dropped from the cache; other pages get the
     * default answer.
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
     * Every cached page is flagged so the whole set is rebuilt; the caller still has to call
     * notifyDataSetChanged.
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
    public void addListData(List<T> data) {
        listData.addAll(data);
    }

    /**
     * A null id is caught and returns null.
     */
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

    private Long getItemId(int position) {
        T item = getData(position);
        return BeanUtils.getId(item);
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
