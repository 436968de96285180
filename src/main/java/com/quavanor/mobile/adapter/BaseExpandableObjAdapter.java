/*
 * Backs an expandable list with a list of group objects, reading each group's children by
 * reflection through its public no-argument getChildList method. Most accessors catch any
 * exception, print it and fall back to 0 for counts, null for items, -1 for ids or an empty child
 * list. Group and child ids come from BeanUtils.getId. findIndex matches by those ids, which lets
 * deleteItem and replaceItem find the stored element from a different object that carries the same
 * id.
 */
package com.quavanor.mobile.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.quavanor.mobile.util.BeanUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 可折叠的adapter基类，G为父项对象，C为子项对象
 * G中必须有一个以getChildList为名称的无参数方法，并且返回的类型是List<C>
 */
public abstract class BaseExpandableObjAdapter<G, C> extends BaseExpandableListAdapter implements IAdapter<G> {

    /**
     * The very list passed to setListData, not a copy, so deleteItem, replaceItem and addListData
     * also change the caller's list.
     */
    protected List<G> listData;

    @Override
    public int getGroupCount() {
        int size;
        try {
            size = listData.size();
        } catch (Exception e) {
            e.printStackTrace();
            // A null list makes size() throw; the throw is caught here, so the count is 0.
            size = 0;
        }
        return size;

    }

    public void deleteItem(G object) {
        // Removal by equals comes first; only when nothing is equal does the id lookup run, so an
        // object with the same positive id still removes the stored element.
        boolean result = listData.remove(object);
        if (!result) {
            try {
                int index = findIndex(object);
                if (index == -1) {
                    // nothing to do.
                } else {
                    listData.remove(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getChildrenCount(int groupposition) {
        int size;
        try {
            size = getChildList(groupposition).size();
        } catch (Exception e) {
            e.printStackTrace();
            // A child list that reflection returns as null fails on size() and is counted as 0.
            size = 0;
        }
        return size;
    }

    @Override
    public G getGroup(int groupposition) {
        G result;
        try {
            result = listData.get(groupposition);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public C getChild(int groupposition, int childposition) {
        C result;
        try {
            result = getChildList(groupposition).get(childposition);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private List<C> getChildList(int groupposition) {
        List<C> childList;
        try {
            G group = getGroup(groupposition);
            // getMethod finds only public methods, inherited ones included; a missing method, a
            // null group from an out-of-range position, or a failing invoke all end in the catch.
            Method method = group.getClass().getMethod("getChildList");
            // Unchecked cast: the element type is not checked here, so a wrong type surfaces only
            // when a caller uses an element as C.
            childList = (List<C>) method.invoke(group);
        } catch (Exception e) {
            e.printStackTrace();
            childList = new ArrayList<C>();
        }
        return childList;
    }

    @Override
    public long getGroupId(int groupposition) {
        long result;
        try {
            Object obj = getGroup(groupposition);
            result = getId(obj);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    private long getId(Object obj) {
        return BeanUtils.getId(obj);
    }

    @Override
    public long getChildId(int groupposition, int childposition) {
        long result;
        try {
            Object obj = getChild(groupposition, childposition);
            result = getId(obj);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    @Override
    public void setListData(List<G> data) {
        listData = data;
    }


    @Override
    public void addListData(List<G> data) {
        listData.addAll(data);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupposition, int childrenposition) {
        return false;
    }

    public void replaceItem(G object) {
        replaceItem(object, object);
    }

    public void replaceItem(G oldObj, G newObj) {
        try {
            int index = findIndex(oldObj);
            if (index == -1) {
                // also nothing happen.
            } else {
                // Remove then add at the same index keeps the position: [a, b, c] with b2 carrying
                // b's id gives [a, b2, c].
                listData.remove(index);
                listData.add(index, newObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int findIndex(G obj) {
        long objId = BeanUtils.getId(obj);

        // Ids of zero or below never match, so such objects are never found, and only the first
        // element with an equal id is returned.
        if (objId > 0) {
            for (int i = 0; i < listData.size(); i++) {
                G item = listData.get(i);
                long itemId = BeanUtils.getId(item);
                if (itemId > 0 && itemId == objId) {
                    return i;
                }
            }
        }
        return -1;
    }

    protected <T> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public List<G> getListData() {
        return listData;
    }

    @Override
    public G getData(int position) {
        // Unlike getGroup, no catch here: an out-of-range position throws.
        return listData.get(position);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public G getItemById(Long id) {
        G result = null;
        try {
            int size = getGroupCount();
            for (int i = 0; i < size; i++) {
                Long itemId = getGroupId(i);
                // getGroupId's long is boxed, so equals compares values; a null id throws inside
                // the try, and the result stays null.
                if (id.equals(itemId)) {
                    result = getGroup(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
