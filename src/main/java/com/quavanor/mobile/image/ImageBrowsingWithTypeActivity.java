/*
 * Groups images by type and shows the types as a horizontal radio tab bar added below the pager.
 * initExtras scans the list once to record where each type first appears and to pick the start
 * type, and initViews builds one tab per type from that map. Tapping a tab jumps the pager to the
 * first image of its type, and each page change checks the tab for the current image's type. Every
 * element of imageVos must be an ImageWithTypeVo.
 */
package com.quavanor.mobile.image;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.LinkedHashMap;
import java.util.Set;

public class ImageBrowsingWithTypeActivity extends ImageBrowsingWithPaginationActivity {

	public static final String EXTRAS_TYPE = "type";
	
	protected RadioGroup rgTypeBar;
	private HorizontalScrollView hsvBar;
	// type -> position of its first image in imageVos
	private LinkedHashMap<Integer, Integer> positionCache = new LinkedHashMap<Integer, Integer>();
	/**
	 * The selected type: taken from the intent, or else the first type found in the list.
	 */
	private Integer type;

	@Override
	protected void initExtras() {
		super.initExtras();
		type = this.getExtras(EXTRAS_TYPE);
		// Example: types [5,5,7,7,7,9] give {5=0, 7=2, 9=5}, and with no type extra the type
		// becomes 5.
		int size = imageVos.size();
		for (int i = 0; i < size; i++) {
			ImageWithTypeVo object = (ImageWithTypeVo) imageVos.get(i);
			int type = object.type;
			Integer typeIndexInImageVos = positionCache.get(type);
			if (typeIndexInImageVos == null) {
				if (this.type == null) {
					this.type = type;
				}
				positionCache.put(type, i);
			}
		}
		
		// The start page becomes the selected type's first image and replaces the index from the
		// intent; type 7 above gives index 2.
		index = positionCache.get(this.type);
	}

	@Override
	protected void initViews() {
		super.initViews();
		View barView = getLayoutInflater().inflate(getImageBrowsingTypeBar(),
				null);
		hsvBar = (HorizontalScrollView) barView.findViewById(R.id.hsvBar);
		rgTypeBar = (RadioGroup) barView.findViewById(R.id.rgTypeBar);
		llImagePagerContainer.addView(barView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Each tab gets at least a quarter of the screen once there are four or more types,
		// otherwise an equal share. On a 1080 px screen, 3 types give 360 px each and 6 types give
		// 270 px each, so the extra tabs scroll.
		int typeSize = positionCache.size();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int itemMinWidth;
		if (typeSize >= 4) {
			itemMinWidth = screenWidth / 4;
		} else {
			itemMinWidth = screenWidth / typeSize;
		}
		
		Set<Integer> keySet = positionCache.keySet();
		
		// Each tab's id is its type, so check(type) and findViewById(type) can find it; the title
		// comes from the type's first image.
		for (int type : keySet) {
			RadioButton rb = buildBarItem();
			rb.setId(type);
			Integer typeIndexInImageVos = positionCache.get(type);
			ImageWithTypeVo imageWithTypeVo = (ImageWithTypeVo) imageVos
					.get(typeIndexInImageVos);
			String title = imageWithTypeVo.typeName;
			rb.setText(title);
			rb.setMinWidth(itemMinWidth);
			rb.setTag(imageWithTypeVo.type);
			rgTypeBar.addView(rb, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		rgTypeBar.check(type);
	}

	protected int getImageBrowsingTypeBar() {
		return R.layout.image_browsing_type_bar;
	}

	protected RadioButton buildBarItem() {
		RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(
				getImageBrowsingTypeBarItem(), null);
		radioButton.setPadding(getPaddingNormal(), 0, getPaddingNormal(), 0);
		radioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Scrolls the bar so the tapped tab is brought into view.
				View checkedChild = hsvBar.getFocusedChild();
				hsvBar.requestChildFocus(checkedChild, v);

				Object tag = v.getTag();
				Integer type = (Integer) tag;

				// The pager jumps to the first image of the tapped type, and the page-change
				// callback then refreshes the label and the tab.
				int position = positionCache.get(type);
				vpImage.setCurrentItem(position);
			}
		});

		return radioButton;
	}

	@Override
	protected void toUpdateViewCurrentPage(int pageIndex) {
		super.toUpdateViewCurrentPage(pageIndex);
		// Keeps the tab bar in step with the pager; errors from a bad index or cast are only
		// printed.
		try {
			ImageWithTypeVo imageWithTypeVo = (ImageWithTypeVo) this.imageVos
					.get(pageIndex);
			View checkedChild = hsvBar.getFocusedChild();
			rgTypeBar.check(imageWithTypeVo.type);
			hsvBar.requestChildFocus(checkedChild,
					rgTypeBar.findViewById(imageWithTypeVo.type));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected int getImageBrowsingTypeBarItem() {
		return R.layout.image_browsing_type_bar_item;
	}

	private int getPaddingNormal() {
		return getResources().getDimensionPixelSize(R.dimen.padding_normal);
	}


}
