/*
 * Shares web pages to WeChat through one static IWXAPI that all shares use. registWxApi creates
 * and registers it. sendWebPageWx first registers it with the application context if nothing has
 * done so yet. It then builds the page object, message, scaled thumbnail and request, and sends
 * them.
 */
package com.quavanor.mobile.fdd;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * 微信分享工具。
 */
public class WxUtils {

	private static IWXAPI api;

	/** 创建 IWXAPI 并把 Main.APP_ID 注册到微信，之后的分享都用它 */
	public static IWXAPI registWxApi(Context context) {
		api = WXAPIFactory.createWXAPI(context, Main.APP_ID, true);
		api.registerApp(Main.APP_ID);
		return api;
	}

	/**
	 * 分享网页，缩略图缩放到 w x h。scene: 0 微信好友，1 朋友圈。
	 */
	public static void sendWebPageWx(String url, String title, String desc, Bitmap thumb, int w, int h, int scene) {
		if (api == null) {
			registWxApi(YunApplication.mContext);
		}
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(page);
		msg.title = title;
		msg.description = desc;
		// Makes a new bitmap scaled from thumb to w x h with filtering; thumb itself is left to
		// the caller.
		msg.setThumbImage(Bitmap.createScaledBitmap(thumb, w, h, true));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The millisecond timestamp gives each transaction its own id, so a later response can be
		// matched to its request.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// Only 1 selects the timeline; 0 and every other value share to a chat session.
		req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
