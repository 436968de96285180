/*
 * Activity that holds the WeChat app id; onCreate only runs the base setup, and regToWx creates an
 * IWXAPI handle and registers that id with the WeChat client.
 */
package com.quavanor.mobile.fdd;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class Main extends Activity {
	public static final String APP_ID="YOUR_WECHAT_APP_ID";
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	/**
	 * 注册微信id到微信终端
	 */
	private IWXAPI wxApi;
    private void regToWx(){
    	//通过WXAPIFactory工厂，获取IWXAPI的实例
    	wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
    	
    	//将应用的appId注册到微信
    	wxApi.registerApp(APP_ID);
    }
    Button sendTextBtn;
}
