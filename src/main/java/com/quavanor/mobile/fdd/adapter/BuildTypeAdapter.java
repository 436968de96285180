/*
 * Binds floor-plan rows for a pinned-section list and, when titles are enabled, groups them under
 * header rows by room count. setData rewrites the incoming list, inserting a header item each time
 * the room count changes; header items are built with only the room count set, so the lack of an
 * id is what marks them as titles in getItemViewType. Title rows are pinned by
 * PinnedSectionListView and bound by TitleViewHolder, while plan rows are bound by ViewHolder with
 * a logo, a name and a formatted description.
 */
package com.quavanor.mobile.fdd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.mobile.BaseImageApplication;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.ImageUtil;
import com.quavanor.mobile.fdd.view.PinnedSectionListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 户型列表
 */
public class BuildTypeAdapter extends YunBaseAdapter<HouseOperateProtoc.HouseOperate.Flat> implements PinnedSectionListView.PinnedSectionListAdapter {
	
	private static final int TITLE = 0;
	public static final int CONTENT = 1;
	/**
	 * Must be set through setAdapterHasTitle before setData, because initData reads it to decide
	 * whether to insert headers.
	 */
	private boolean hasTitle;
	
	public BuildTypeAdapter(Context context) {
		super(context);
	}
	
	public void setAdapterHasTitle(boolean has) {
		hasTitle = has;
	}
	
	
	@Override
	public void setData(List<HouseOperateProtoc.HouseOperate.Flat> data) {
		super.setData(initData(data));
	}

	/**
	 * 初始化数据，按室数插入分组标题项
	 * @param data
	 * @return
	 */
	private List<HouseOperateProtoc.HouseOperate.Flat> initData(List<HouseOperateProtoc.HouseOperate.Flat> data) {
		if (hasTitle) {
			// Starts at -1 so that a first flat with any other room count gets a header.
			int shi = -1;
			List<HouseOperateProtoc.HouseOperate.Flat> recData = new ArrayList<HouseOperateProtoc.HouseOperate.Flat>();
			for (HouseOperateProtoc.HouseOperate.Flat flat : data) {
				// Headers appear wherever the count changes, so the input should already be
				// ordered by it. Example: counts 2, 2, 3 become header 2, 2, 2, header 3, 3, while
				// counts 2, 3, 2 would give two headers for 2.
				if (flat.getShi() != shi) {
					shi = flat.getShi();
					HouseOperateProtoc.HouseOperate.Flat.Builder builder = HouseOperateProtoc.HouseOperate.Flat.newBuilder();
					builder.setShi(shi);
					recData.add(builder.build());
				}
				recData.add(flat);
			}
			data = recData;
		}
		return data;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types only when headers can exist.
		return hasTitle ? 2 : 1;
	}
	
	
	@Override
	public int getItemViewType(int position) {
		HouseOperateProtoc.HouseOperate.Flat data = getItem(position);	//是否有ID，没有ID的话为title
		// A null item counts as content; any item without an id, such as an inserted header, is a
		// title.
		return data ==null ||data.hasId()?CONTENT : TITLE;
	}

	@Override
	int getConvertViewId(int position) {
		return hasTitle && getItemViewType(position) == TITLE ? R.layout.build_type_list_item_title : R.layout.build_type_list_item;
	}

	@Override
	YunViewHolder<HouseOperateProtoc.HouseOperate.Flat> getNewHolder(int position) {
		return hasTitle ? (getItemViewType(position) == TITLE? new TitleViewHolder() : new ViewHolder()) :new ViewHolder();
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Title rows are the ones PinnedSectionListView pins.
		return viewType == TITLE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Each call inflates a new row and binds a fresh holder chosen by the item's type, without
		// reusing convertView.
		if (getItemViewType(position) == TITLE) {
			TitleViewHolder holder = new TitleViewHolder();
			view = mInflater.inflate(getConvertViewId(position), null);
			holder.initHolder(view, position);
			holder.loadData(getItem(position), position);
		} else {
			ViewHolder holder = new ViewHolder();
			view = mInflater.inflate(getConvertViewId(position), null);
			holder.initHolder(view, position);
			holder.loadData(getItem(position), position);
		}
		return view;
	}
	
	class ViewHolder extends YunViewHolder<HouseOperateProtoc.HouseOperate.Flat> {
		
		ImageView mBuildImage;
		TextView mBuildTitle, mBuildDesc;
		DisplayImageOptions options;

		@Override
		void initHolder(View view, int position) {
			mBuildImage = (ImageView) view.findViewById(R.id.build_type_image);
			mBuildTitle = (TextView) view.findViewById(R.id.build_type_title);
			mBuildDesc = (TextView) view.findViewById(R.id.build_type_desc);
			
			// Options are built once per holder; the square default image is shown while loading,
			// for an empty URL and on failure.
			final DisplayImageOptions.Builder builder = BaseImageApplication.getDefaultDisplayImageOptionsBuilder();
			builder.showImageForEmptyUri(R.drawable.default_avatar_square);
			builder.showImageOnFail(R.drawable.default_avatar_square);
			builder.showStubImage(R.drawable.default_avatar_square);
			options = builder.build();
		}

		@Override
		void loadData(final HouseOperateProtoc.HouseOperate.Flat data, int position) {
			// The logo value is passed through ImageUtil.getImageIconUrl with the context before
			// loading.
			ImageLoader.getInstance().displayImage(ImageUtil.getImageIconUrl(mContext, data.getLogo()), mBuildImage, options);
			mBuildTitle.setText(data.getName());
			String desc = mContext.getResources().getString(R.string.build_type_content, data.getShi(), data.getTing(), data.getWei(), data.getArea());
			// 没有面积时去掉末尾一个字符
			if (!data.hasArea() || TextUtils.isEmpty(data.getArea())) {
				// A missing area field and an empty area string are treated alike.
				desc = desc.substring(0, desc.length() - 1);
			}
			mBuildDesc.setText(desc);
		}
	}
	
	
	class TitleViewHolder extends YunViewHolder<HouseOperateProtoc.HouseOperate.Flat> {

		TextView mBuildTitle;

		@Override
		void initHolder(View view, int position) {
			mBuildTitle = (TextView) view.findViewById(R.id.build_type_shi_title);
		}

		@Override
		void loadData(HouseOperateProtoc.HouseOperate.Flat data, int position) {
			// The header's room count fills the build_type_title string; the null check covers a
			// title layout without that view id.
			String title = mContext.getResources().getString(R.string.build_type_title, data.getShi());
			try {
				if(mBuildTitle != null) {
					mBuildTitle.setText(title);
				}
			} catch (Exception e) {

			}
		}
	}
}
