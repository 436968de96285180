/*
 * Base for list adapters that keep their own copy of the items and bind rows through a holder.
 * When no convert view is given, getView inflates the subclass's layout, creates and initialises a
 * YunViewHolder, and stores it as the view's tag. On every call it then hands that holder the item
 * and position through loadData. Subclasses supply only the layout id and the holder. Data goes in
 * through setData, addData and removeAllData, and each of these refreshes the list.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：自己保存一份数据，子类给出行布局和 YunViewHolder。
 */
public abstract class YunBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * Always a list the adapter created itself; setData copies the given items in rather than
	 * keeping the caller's list.
	 */
	private List<T> mData = new ArrayList<T>();

	public YunBaseAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/** 行布局 id */
	abstract int getConvertViewId(int position);

	abstract YunViewHolder<T> getNewHolder(int position);

	/** 替换数据（复制一份，null 即清空） */
	public void setData(List<T> data) {
		mData = new ArrayList<T>();
		// Goes through addData, so a null argument leaves the list empty and still notifies.
		addData(data);
	}

	/** 追加数据 */
	public void addData(List<T> data) {
		if (data != null) {
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void removeAllData() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	/** 越界返回 null（列表头尾的点击） */
	@Override
	public T getItem(int position) {
		return position >= 0 && position < mData.size() ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YunViewHolder<T> holder;
		if (convertView == null) {
			// The layout is asked for per position, but the adapter reports one view type, so any
			// row can be recycled into any position; the layout id must therefore be the same for
			// all rows.
			convertView = mInflater.inflate(getConvertViewId(position), parent, false);
			holder = getNewHolder(position);
			holder.initHolder(convertView, position);
			convertView.setTag(holder);
		} else {
			holder = (YunViewHolder<T>) convertView.getTag();
		}
		// getItem returns null outside the range, so loadData may receive a null item.
		holder.loadData(getItem(position), position);
		return convertView;
	}
}
