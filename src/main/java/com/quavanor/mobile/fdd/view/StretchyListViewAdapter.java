/*
 * Gives a ListView an elastic stretch when it is dragged past its top, its bottom or an empty
 * state. A touch listener handles down and up events and forwards every event to a gesture
 * detector. The detector's onScroll records where the drag first crossed an edge (firstOut), then
 * translates the whole list by half the finger travel and stores that offset (distance). On finger
 * up, an animation returns the list to rest and both fields are cleared. init must bind a list
 * before any of this runs, because the no-argument constructor leaves listView null.
 */
package com.quavanor.mobile.fdd.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

public class StretchyListViewAdapter {

	/**
	 * Used as the animation length while dragging, so the list stays at its translated offset
	 * until the next toMove call replaces the animation.
	 */
	protected static final int MOVE_STOP_TIME = Integer.MAX_VALUE;
	/**
	 * Length, in milliseconds, of the animation that returns the list to rest after the finger
	 * lifts.
	 */
	protected static final int HOMING_TIME = 500;
	
	//为了不让listview滚动得很快， 通常除以2
	private final int moveQuotient = 2;
	
	//整个listview视图
	private ListView listView;
	
	//listview 上下边距
	private int listViewPaddingTop;
	private int listViewPaddingBottom;
	
	//首次越界的计录值
	private Integer firstOut;
	//当前越界距离记录
	private Integer distance;
	//手势探测器
	private GestureDetector gestureDetector;
	
	/**
	 * Leaves the adapter unbound; a subclass must call init before any method that reads listView.
	 */
	public StretchyListViewAdapter() {
		
	}
	
	/**
	 * 共用部分初始化
	 * @param listView
	 */
	public StretchyListViewAdapter(ListView listView) {
		init(listView);
	}

	/**
	 * Each pull hook returns true here; a subclass can return false to stop onScroll from entering
	 * the stretched state in that case.
	 */
	public boolean isUpPullEnable() {
		return true;
	}
	
	public boolean isDownPullEnable() {
		return true;
	}
	
	public boolean isEmptyPullEnable() {
		return true;
	}

	
	/**
	 * 初始化
	 * @param listView
	 */
	protected void init(ListView listView) {
		// The list is stored first because initData and initListeners both read it; resetData then
		// starts with no stretch recorded.
		setListView(listView);
		initData();
		initListeners();
		resetData();
	}
	
	/**
	 * 把adapter  绑定到listview
	 * @param listView
	 */
	protected void setListView(ListView listView) {
		this.listView = listView;
	}
	
	protected void debug(String info) {
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		//初始化首页滑动距离
		listViewPaddingTop = listView.getPaddingTop();
		//到达底部滑动距离
		listViewPaddingBottom = listView.getPaddingBottom();
	}
	
	/**
	 * 初始化 listenner 监听
	 */
	private void initListeners() {
		//手势探测
		gestureDetector = new GestureDetector(listView.getContext(), new ListViewOnGestureListener());
		//ontouch 监听
		listView.setOnTouchListener(new ListViewOnTouchListener());
	}
	
	/**
	 * 判断listview是否为空
	 * @return
	 */
	protected boolean isListViewEmpty() {
		int count = listView.getCount();
		return count == 0;
	}
	
	/**
	 * 圈到listview底部
	 * @return
	 */
	protected boolean isListViewReachBottom() {
		// An empty list counts as reaching the bottom, so an upward drag on it can start a
		// stretch.
		int count = listView.getCount();
		if (count == 0) {
			return true;
		}
		
		int lastVisibleP = listView.getLastVisiblePosition();
		// The bottom is reached only when the last item is visible and its bottom sits at or above
		// the list height minus the bottom padding; for example, a height of 800 and padding of 20
		// need bottom <= 780.
		if (lastVisibleP == count - 1) {
			int childIndex = listView.getChildCount() - 1;
			View childAt = listView.getChildAt(childIndex);
			if (childAt == null) {
				return false;
			}
			int bottom = childAt.getBottom();
			int listViewBottomVisibilityBottom = listView.getMeasuredHeight() - listViewPaddingBottom;
			return bottom <= listViewBottomVisibilityBottom;
		} else {
			return false;
		}
	}
	
	/***
	 * 圈到listview顶部
	 * @return
	 */
	protected boolean isListViewTop() {
		int firstVisibleP = listView.getFirstVisiblePosition();
		if (firstVisibleP == 0) {
			int childCount = listView.getChildCount();
			// With no child views there is nothing to scroll, so the list counts as being at the
			// top.
			if (childCount <= 0) {
				return true;
			}
			// firstVisibleP is 0 on this path, so this is the first child. The list is at the top
			// only when that child starts exactly at the top padding.
			View firstChild = listView.getChildAt(firstVisibleP);
			int top = firstChild.getTop();
			return top == listViewPaddingTop;
		} else {
			return false;
		}
	}
	
	/**
	 * 是否已经越界
	 * @return
	 **/
	protected boolean isOut() {
		// firstOut is set when a drag first crosses an edge and is cleared by resetData, so it
		// alone marks the stretched state.
		return firstOut != null;
	}
	
	protected void onActionDown() {
		debug("onActionDown");
	}
	
	protected void onActionUp() {
		debug("onActionUp");
		// Animates from the current offset back to 0 over HOMING_TIME before the state is cleared;
		// with no recorded distance nothing moves.
		scrollToNormalPositionIfMoved();
		resetData();
	}
	
	protected void scrollToNormalPositionIfMoved() {
		if (distance != null) {
			toMove(distance, 0, HOMING_TIME);
		}
	}
	protected void onOverScrolled(int distance) {
		// Reads the distance field rather than the argument. onScroll sets that field to the same
		// value just before calling, so the start and end match and the list holds at that offset.
		toMove(this.distance, this.distance, MOVE_STOP_TIME);
	}
	
	private void recordFirstOut(MotionEvent currentEvent) {
		// Stores the screen-relative Y of the current event as the reference from which later
		// offsets are measured.
		firstOut = (int) currentEvent.getRawY();
	}
	
	protected void resetData() {
		firstOut = null;
		distance = null;
	}
	
	public void setDistance(Integer distance) {
		this.distance = distance;
	}
	
	private void setIsNotOut() {
		resetData();
	}
	
	/**
	 * 动画相关
	 * @param fromYDelta
	 * @param toYDelta
	 * @param durationMillis
	 */
	protected void toMove(int fromYDelta, int toYDelta, int durationMillis) {
		debug("toMove from " + fromYDelta + " to " + toYDelta);
		// Only the Y offset changes, in absolute pixels. Fill-after keeps the list at toYDelta
		// once the animation ends, so a target of 0 leaves it back in place.
		TranslateAnimation am = new TranslateAnimation(
	            Animation.ABSOLUTE, 0,
	            Animation.ABSOLUTE, 0,
	            Animation.ABSOLUTE, fromYDelta,
	            Animation.ABSOLUTE, toYDelta
	    );
		am.setDuration(durationMillis);
		am.setFillAfter(true);
		listView.startAnimation(am);
		// Also resets the list's own scroll position to the origin.
		listView.scrollTo(0, 0);
	}
	
	private final class ListViewOnGestureListener implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public boolean onScroll(MotionEvent firstDown, MotionEvent currentEvent,
				float distanceX, float distanceY) {
			// While not stretched, only the start point is recorded, and only when the drag
			// continues past an edge. GestureDetector reports distanceY as the previous Y minus
			// the current Y, so a negative value means the finger is moving down.
			if (!isOut()) {
				//listview 没有滑出
				
				if (isListViewEmpty() && isEmptyPullEnable()) {
					//列表为空状态
					recordFirstOut(currentEvent);
					
				} else if (distanceY < 0 && isListViewTop() && isDownPullEnable()){
					//列表 顶部  继续下拉
					recordFirstOut(currentEvent);
					
					
				} else if (distanceY > 0 && isListViewReachBottom() && isUpPullEnable()) {
					//列表 底部 继续上拉
					recordFirstOut(currentEvent);
					
					
				}
				
			} else {
				//已经划出去了
				final float currentY = currentEvent.getRawY();
				// The int cast applies to the difference before the division, which then truncates
				// toward zero. For example, currentY 450 and firstOut 330 give 120 / 2 = 60, so
				// the list moves half as far as the finger.
				int distanceTmp = (int) (currentY - firstOut) / moveQuotient;
				
				// If the list is no longer at the edge needed for this drag direction, the stretch
				// state is dropped so that ordinary scrolling takes over.
				if (distanceY < 0 && distanceTmp >= 0 && !isListViewTop()) {
					//possible true underscroll, 点击下拉 但是没有滑倒顶部
					setIsNotOut();
					
				} else if (distanceY > 0 && distanceTmp <= 0 && !isListViewReachBottom()) {
					//possible true overscroll
					setIsNotOut();
					
				} else {
					
					setDistance(distanceTmp);
					onOverScrolled(distanceTmp);
				}
				
			}
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	}
	
	private final class ListViewOnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int action = event.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					onActionDown();
					break;
				case MotionEvent.ACTION_UP:
					onActionUp();
					break;
				
				default:
					break;
			}
			
			gestureDetector.onTouchEvent(event);
			// Returning false leaves the event to the ListView's own handling, so normal scrolling
			// and item clicks still work alongside the stretch.
			return false;
		}
	}

	public ListView getListView() {
		return listView;
	}

	public Integer getDistance() {
		return distance;
	}

}
