/*
 * Shows a rebate share screen and lets the user share the offer to Sina Weibo through the Umeng
 * social controller, or to WeChat friends or Moments through WxUtils. initWedgets reads the rebate
 * amount from the launching intent, loads the two share bitmaps and creates and registers the
 * WeChat API on a background thread. initListens makes the share button open a popup whose three
 * buttons are routed by ShareClicker. WeChat replies reach onResp, which turns the error code into
 * a toast, and Sina single sign-on results come back through onActivityResult.
 */
package com.quavanor.mobile.fdd.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.WxUtils;
import com.quavanor.mobile.fdd.activity.YunActivity;
import com.quavanor.mobile.fdd.util.AndroidUtils;
import com.quavanor.mobile.fdd.view.PopupWin;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.media.UMImage;

public class WXEntryActivity extends YunActivity implements IWXAPIEventHandler{
	
	/**
	 * Key under which the Umeng social service for this screen is obtained.
	 */
	public static final String DESCRIPTOR = "mamaquan";
	IWXAPI api;
	PopupWin win;
	private ImageButton leftBtn;
	private ImageButton rightBtn;
	/**
	 * Read from the "rebate" extra and joined into every share text, so a missing extra appears as
	 * "null" in the message.
	 */
	String cashmoney;
	private Button share;
	Bitmap bitmap;
	/**
	 * The WeChat share uses this thumbnail, while bitmap (share_pic) is wrapped in umImage_bitmap
	 * for the Sina share.
	 */
	Bitmap bitmapwx;
	final UMSocialService controller = UMServiceFactory
			.getUMSocialService(DESCRIPTOR, RequestType.SOCIAL);
	final SHARE_MEDIA testMedia = SHARE_MEDIA.SINA;
	UMImage umImage_bitmap;
	String shareUrl="http://m.house-shop.example/house/loupan/preferential";
	@Override
	protected int getLayoutId() {
		return R.layout.rebate_share;
	}

	@Override
	protected void initWedgets() {
		cashmoney=getIntent().getStringExtra("rebate");
		titleLayout.createTitleText("领取红包", null);
		titleLayout.showBackIcon(this);
		leftBtn = titleLayout.createLeftIBtn(R.drawable.icon_back);
		share=(Button)findViewById(R.id.share);
		// Runs on a background thread; api ends up holding the WXAPIFactory instance, because it
		// replaces what registWxApi returned, and registerApp is then called on that instance.
		new Thread() {
			@Override
			public void run() {
				api = WxUtils.registWxApi(WXEntryActivity.this);
				api = WXAPIFactory.createWXAPI(WXEntryActivity.this,
						"WX_APP_ID_PLACEHOLDER", true);
				api.registerApp("WX_APP_ID_PLACEHOLDER");

			}
		}.start();	

		// The drawable is cast to BitmapDrawable, so the resource must be a bitmap image or the
		// cast throws ClassCastException.
		BitmapDrawable bitmapDrawable=(BitmapDrawable)getResources().getDrawable(R.drawable.share_pic);
		bitmap=bitmapDrawable.getBitmap();
		umImage_bitmap = new UMImage(this,bitmap);
		BitmapDrawable bitmapDrawablewx=(BitmapDrawable)getResources().getDrawable(R.drawable.share_pic_wx);
		bitmapwx=bitmapDrawablewx.getBitmap();
	}

	@Override
	protected void initListens() {
		share.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Ids of the three buttons in rebate_share_dialog, all bound to ShareClicker. A
				// new popup is built on each tap and kept in win so ShareClicker and onDestroy can
				// dismiss it.
				int[] btnIds = { R.id.share_sina, R.id.share_wx,
						R.id.share_friends };
				win = new PopupWin(WXEntryActivity.this,
						R.layout.rebate_share_dialog, btnIds,
						new ShareClicker());
				win.showAtLocation((View) findViewById(R.id.shareView),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			
		});
	}
	
	/**
	 * 分享到微博
	 */
	private void shareToSina() {
		// Sets the text, which carries the rebate amount and link, and the share_pic image, then
		// shares straight to the SINA medium.
		controller.setShareContent("在好居网买房，额外领取"+cashmoney+"红包，真实优惠！"+shareUrl);
		controller.setShareMedia(umImage_bitmap);
		controller.directShare(this, testMedia, null);
	}
	private void ShareToWx() {
		/**
		 * 分享给微信好友
		 */
		try {
			// Sent on a new thread; the final argument is 0 here for a friend share, while
			// ShareToFriends passes 1 for Moments.
			new Thread() {
				@Override
				public void run() {
					WxUtils.sendWebPageWx(shareUrl,
							"在好居网买房，真实优惠！", "在好居网买房，额外领取"+cashmoney+"红包，真实优惠！",bitmapwx,
							120, 120, 0);

				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Passes the activity's intent to the WeChat API with this activity as handler, so a
		// response carried in it reaches onReq or onResp.
		api.handleIntent(getIntent(), this);
	}

	private void ShareToFriends() {
		/**
		 * 分享到微信朋友圈
		 */
		try {
			new Thread() {
				@Override
				public void run() {
					// Title and description get the same rebate text here, whereas ShareToWx uses
					// a shorter title.
					WxUtils.sendWebPageWx(shareUrl,
							 "在好居网买房，额外领取"+cashmoney+"红包，真实优惠！", "在好居网买房，额外领取"+cashmoney+"红包，真实优惠！",bitmapwx,
							120, 120, 1);

				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = controller.getConfig().getSinaSsoHandler();
		// super runs first for every result. The result goes to the Sina SSO handler only with
		// request code 64132, and only if the config supplies a handler.
		if (ssoHandler != null && requestCode == 64132) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	@Override
	public void onReq(BaseReq req) {
		System.out.println("req=------------------>" + req);
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println("resp=" + resp.errCode);
		// Any code other than ERR_OK and ERR_USER_CANCEL, ERR_AUTH_DENIED included, shows the same
		// failure toast.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "分享被取消", Toast.LENGTH_LONG).show();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
			break;
		}
	}
	class ShareClicker implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Both WeChat options first check that the client is installed and otherwise show a
			// toast; in all three share cases the popup is dismissed afterwards.
			switch (v.getId()) {

			case R.id.share_sina:
				shareToSina();
				win.dismiss();
				break;

			case R.id.share_wx:
				if (AndroidUtils.isAvilibleWX(WXEntryActivity.this)) {
					ShareToWx();
				} else
					toshowToast("您还没有安装微信客户端，不能使用微信分享功能！");

				win.dismiss();
				break;

			case R.id.share_friends:
				if (AndroidUtils.isAvilibleWX(WXEntryActivity.this)) {
					ShareToFriends();
				} else
					toshowToast("您还没有安装微信客户端，不能使用微信分享功能！");

				win.dismiss();
				break;
			default:
				break;

			}
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// win is set only after the share button has been tapped, so it may still be null here.
		if (win != null) {
			win.dismiss();
		}
	}
}
