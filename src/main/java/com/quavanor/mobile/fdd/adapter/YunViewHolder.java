/*
 * Per-row holder contract: initHolder takes the row view, and loadData takes each item.
 */
package com.quavanor.mobile.fdd.adapter;

import android.view.View;

abstract public class YunViewHolder<T> {
    /**
     * Package-private abstract methods mean only holders in this package can implement them.
     */
    abstract void initHolder(View view, int position);
    abstract void loadData(T t,int position);
}
