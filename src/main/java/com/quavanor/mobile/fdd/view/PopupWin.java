/*
 * Popup window, inflated from a given layout, that spans the screen width, fits its content height
 * and uses a bottom animation style. The constructor inflates the layout and applies the window
 * settings. It then attaches one shared click listener to each given id, and a dismiss action to a
 * view named btn_cancel if the layout has one. Lifting a finger on the root above the pop_layout
 * child closes the popup.
 */
package com.quavanor.mobile.fdd.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.quavanor.mobile.fdd.R;

public class PopupWin extends PopupWindow {

	private View popuView;

	public PopupWin(Activity context, int popuLayoutResid, int[] btnResids, final View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popuView=inflater.inflate(popuLayoutResid, null);
		initPopuWindowConfig();
		// With no listener, a null id array or an empty one, the constructor returns here, so the
		// btn_cancel lookup below is also skipped.
		if(itemsOnClick==null||btnResids==null||btnResids.length==0)
		return;
		for (int i = 0; i < btnResids.length; i++) {
			// Each id must exist in the inflated layout, because the lookup result is used without
			// a null check.
			popuView.findViewById(btnResids[i]).setOnClickListener(itemsOnClick);
		}
		
		// The id is found by resource name at run time; getIdentifier returns 0 when no such id
		// exists, and the check below skips that case. Because it is set after the loop, this
		// dismiss listener replaces itemsOnClick if btn_cancel was also listed in btnResids.
		int cacelBtnId=context.getResources().getIdentifier("btn_cancel", "id", context.getPackageName());
		if(cacelBtnId>0){
			Button cacelBtn = (Button) popuView.findViewById(cacelBtnId);
            if(cacelBtn!=null)
            cacelBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}


	public void initPopuWindowConfig(){
		//设置弹出窗体的View
		this.setContentView(popuView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT );
		//设置弹出窗体可点击
		this.setFocusable(true);
		//设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		//实例化一个ColorDrawable颜色半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Together with the background drawable set above, this lets a touch outside the window
		// dismiss it.
		this.setOutsideTouchable(true);
		//popuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		popuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Positions are compared in the root view's coordinates. A finger lifted above the
				// top edge of pop_layout dismisses the popup. Returning true consumes every touch
				// that reaches the root.
				int height = popuView.findViewById(R.id.pop_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}
				return true;
			}
		});
	}
	
	public View getPopuView() {
		
		return popuView;
		
	}
	
	
	
	

}
