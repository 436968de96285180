/*
 * Shows the user agreement by loading a bundled HTML page from the app assets into a WebView,
 * under a title bar with a back icon.
 */
package com.quavanor.mobile.fdd.activity;

import android.webkit.WebView;

import com.quavanor.mobile.fdd.R;

/*
 * 用户协议页面
 */
public class UserDeal extends YunActivity {

	private WebView userdealwb;// 用户协议网页
	@Override
	protected int getLayoutId() {
		return R.layout.userdeal;
	}

	@Override
	protected void initWedgets() {
		
		inittop();//初始化最上面的框框
		
		userdealwb = (WebView) findViewById(R.id.userdealwb);
		userdealwb.loadUrl("file:///android_asset/fangdduserdeal.htm");//用户协议,就是显示一个本地网页
	}

	@Override
	protected void initListens() {

	}
	
	private void inittop() {
		String Title = getString(R.string.userdeal_title);
		titleLayout.createTitleText(Title, null);
		titleLayout.showBackIcon(this);
	}


}
