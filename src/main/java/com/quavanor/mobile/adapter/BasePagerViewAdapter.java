/*
 * Recycles page views. Each destroyed page is detached by the parent class and then pushed onto
 * viewStack. getView takes the oldest one, or null when the stack is empty, as the convertView for
 * the subclass's list-style getView.
 */
package com.quavanor.mobile.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

public abstract class BasePagerViewAdapter<T> extends BasePagerCanDeleteAdapter<T> {

    protected LinkedList<View> viewStack = new LinkedList<View>();

    @Override
    protected View getView(ViewGroup container, int position) {
        debug("getView=" + position);
        View convertView = viewStack.pollFirst();
        return getView(position, convertView, container);
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        viewStack.add((View) object);
    }
}
