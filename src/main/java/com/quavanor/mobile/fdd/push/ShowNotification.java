/*
 * Turns the push contents of one PushOperate into system notifications, each opening
 * RebateActivity when tapped. getMessage posts them with ids counting up from -10000.
 * clearNotification recomputes the same ids from the stored count, so it only clears anything on
 * the instance where getMessage already ran.
 */
package com.quavanor.mobile.fdd.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quavanor.base.pb.protocol.PushOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.activity.RebateActivity;

import java.util.List;

/**
 * 显示在通知栏上
 * Shows each push content as its own notification and remembers how many were shown so they
 * can be cleared.
 */
public class ShowNotification {
	private Context mContext;
	private PushOperateProtoc.PushOperate mPushOperate;
	private int msgCount;

	public ShowNotification(Context mContext,PushOperateProtoc.PushOperate pushOperate) {
		this.mContext = mContext;
		this.mPushOperate=pushOperate;
	}

	/**
	 * 指定推送消息
	 */
	public void getMessage(){
		if (mPushOperate != null) {
			//获得pushc推送内容list标签的内容
			System.out.println("mPushOperate.getPushContent()------------->"+mPushOperate.getPushContentsList());
			List<PushOperateProtoc.PushOperate.PushContent> pushcontentList = mPushOperate.getPushContentsList();
			// clearNotification relies on this count. An empty list posts nothing and leaves the
			// count at 0.
			msgCount = pushcontentList.size();
			for (int i = 0;i<pushcontentList.size();i++){
				showNotification(pushcontentList.get(i),i);
				System.out.println("pushcontentList.get(i)----------->"+pushcontentList.get(i).getContent());
			}

			return;
		}
	}
	/**
	 * 以index-10000作为通知的id
	 * @param msg
	 */
	public void showNotification(PushOperateProtoc.PushOperate.PushContent msg,int index){
	//通知管理器，处理系统通知栏状态
		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		//创建通知对象:绑定logos图标、提示文本和提示时间
		Notification notification = new Notification(R.drawable.logos,
				msg.getContent(), System.currentTimeMillis());
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;//LED灯闪烁
		notification.flags |= Notification.FLAG_AUTO_CANCEL;//通知被点击后自动消失
		notification.defaults = Notification.DEFAULT_SOUND;//通知来的时候会伴随通知声音
		notification.ledARGB = 0xff0000ff;//LED闪烁的颜色
		notification.ledOnMS = 5000;//LED持续亮灯的时间
		CharSequence contentText = msg.getContent().trim();
		CharSequence contentTitle = "房多多专享优惠";
		//context 上下文  requstCode请求码，标注要发给谁 intent意图，要执行的动作   flag标记
		Intent notificationIntent = new Intent(mContext, RebateActivity.class);
		// Every notification uses request code 0 and the same target, so they all share one
		// PendingIntent.
		PendingIntent contentItent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
		notification.setLatestEventInfo(mContext, contentTitle, contentText, contentItent);
		// For example, index 0 gets id -10000 and index 2 gets -9998. A later batch reuses these
		// ids and replaces the earlier notifications.
		notificationManager.notify(index-10000, notification);
		System.out.println("msg.getContent()------------->"+msg.getContent());
	}

	//清除通知栏
	public void clearNotification(){
		NotificationManager nm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		for (int i = 0; i < msgCount; i++) {
			// Mirrors the ids from showNotification for indices 0 to msgCount-1.
			nm.cancel(i-10000);
		}
	}

}
