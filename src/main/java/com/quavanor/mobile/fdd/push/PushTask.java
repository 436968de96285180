/*
 * Asks the server for pending push messages each time run is called by its timer. run builds a
 * PUSH_OPERATE request that carries the stored user id and session key. It sends the request
 * through NetAsyncTask with this object as the callback. When the response parses and its status
 * code equals "00000", the push part goes to a new ShowNotification, which posts the
 * notifications. cancel clears those notifications before cancelling the timer task.
 */
package com.quavanor.mobile.fdd.push;

import android.content.Context;
import android.os.Handler;

import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.PushOperateProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.TimerTask;

public class PushTask extends  TimerTask implements NetCallback {

	private ShowNotification mShowNoti;
	private Handler mHandler;
	private Context mContext;


	public PushTask(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void run() {
		System.out.println("PushTask--------run()------->");
		//执行推送的网络请求
		//连接服务器
		new NetAsyncTask(mContext,this,0).execute(new GeneratedMessage[]{requestModel()});
	}

	private  QuavanorProtoc.Quavanor requestModel(){
		QuavanorProtoc.Quavanor.Builder quavanor =QuavanorProtoc.Quavanor.newBuilder();
		quavanor.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.PUSH_OPERATE);
		PushOperateProtoc.PushOperate.Builder pushb =PushOperateProtoc.PushOperate.newBuilder();
		pushb.setPushOperateType(PushOperateProtoc.PushOperate.PushOperateType.ANDROID_PULL);
		quavanor.setPushOperate(pushb);

		UserOperateProtoc.UserOperate.Builder userop = UserOperateProtoc.UserOperate.newBuilder();
		UserOperateProtoc.UserOperate.User.Builder uBuilder = UserOperateProtoc.UserOperate.User.newBuilder();
		// Falls back to id 0 when no user id is stored.
		uBuilder.setId(SharedUtil.getIntValue("user_id", 0));
		// With no session key stored it is empty, because generated protobuf setters throw
		// NullPointerException on null.
		uBuilder.setSessionKey(SharedUtil.getStringValue("sessionkey", ""));
		userop.setUser(uBuilder);
		quavanor.setUserOperate(userop);
		System.out.println("quavanor.build--------推送--------->" + quavanor.build());
		return quavanor.build();
	}

	/**
	 * 显示消息
	 * @param quavanor
	 */
	private void showNotification(QuavanorProtoc.Quavanor quavanor){
		PushOperateProtoc.PushOperate mPushOperate = quavanor.getPushOperate();
		//获得pushoperate的对象
		mShowNoti = new ShowNotification(mContext, mPushOperate);
		mShowNoti.getMessage();
	}


	/**
	 * 取消通知栏
	 * @return
	 */
	@Override
	public boolean cancel() {
		if(mShowNoti!=null){
			mShowNoti.clearNotification();
			mShowNoti=null;
		}
		return super.cancel();
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onProgressUpdate(int percent) {

	}

	@Override
	public void onPostExecute(byte[] bytes,int requestCode) {
		QuavanorProtoc.Quavanor response=null;
		System.out.println("data----------------->" + bytes);
		if(bytes!=null){
			try {
				response= QuavanorProtoc.Quavanor.parseFrom(bytes);
				System.out.println("quavanor----------推送返回-------->" + response);
				System.out.println("quavanor----------推送返回消息-------->" + response.getResponseStatus().getMsg());
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		// A null response, from missing bytes or a parse failure, shows nothing.
		if (response!=null&&(response.getResponseStatus().getCode()).equals("00000")) {
			showNotification(response);
		}
	}
}
