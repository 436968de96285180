/*
 * First registration step: the user enters a phone number, the number is checked, and the server
 * is asked to send an auth code to it. On a success status the screen moves to TwoRegsitActivity
 * with the phone number and finishes itself. The layout holds three step panels, and only the
 * first is shown here. checkinfo must run before registModel because it is what fills phonestr.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.AndroidUtils;
import com.quavanor.mobile.fdd.util.PhoneUtils;

public class OneRegsitActivity extends YunActivity implements View.OnClickListener,NetCallback{

	private LinearLayout registone,registtwo,registthree;
	private EditText phone;
	private Button sendcode;
	/**
	 * Filled by checkinfo from the text field. Both the auth-code request and the next screen read
	 * this value.
	 */
	String phonestr;
	@Override
	protected int getLayoutId() {
		return (R.layout.activity_regist);
	}

	@Override
	protected void initWedgets() {
		inittop();
		// An optional phone extra from the caller pre-fills the field.
		String phoneS = getIntent().getStringExtra("phone");
		registone = (LinearLayout) findViewById(R.id.registone);
		phone = (EditText) findViewById(R.id.phone);
		sendcode = (Button) findViewById(R.id.sendcode);
		if(!TextUtils.isEmpty(phoneS)){
			phone.setText(phoneS);
		}
		registtwo = (LinearLayout) findViewById(R.id.registtwo);
		registthree = (LinearLayout) findViewById(R.id.registthree);
		registone.setVisibility(View.VISIBLE);
		registtwo.setVisibility(View.GONE);
		registthree.setVisibility(View.GONE);
	}

	@Override
	protected void initListens() {
		sendcode.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendcode:

			// The "no network" toast appears only when both the network check and the Wi-Fi check
			// report no connection.
			if (!AndroidUtils.isNetworkValid(this) && !AndroidUtils.isWifiValid(this)) {
				Toast.makeText(this, "无网络，请检查网络", Toast.LENGTH_SHORT).show();
			} else {
				if(checkinfo()){
					// The progress dialog shown here is dismissed in onPostExecute, whatever the
					// outcome.
					showDialog(1,"正在发送验证码.....");
					tosendcode();
				}
			}
			break;
		default:
			break;
		}
	}
	private void inittop() {
		String Title = getString(R.string.setting_register);
		titleLayout.createTitleText(Title, null);

		ImageButton backButton = this.titleLayout.createLeftIBtn(R.drawable.icon_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Reuses the incoming intent, so any extras it carried are passed back to
				// LoginActivity.
				Intent intent = getIntent();
				intent.setClass(OneRegsitActivity.this, LoginActivity.class);
				startActivity(intent);
			
				finish();
			}
		});
	
	}
	
	private void tosendcode() {
		QuavanorProtoc.Quavanor base =registModel();
		new NetAsyncTask(this,this,0).execute(base);
	}
	
    @Override
    public void onPreExecute() {
    }

    @Override
    public void onPostExecute(byte[] data, int requestCode) {
    	System.out.println("data----------->"+data);
        dissmissDialog();
        if (data != null) {
        	try {
        		QuavanorProtoc.Quavanor quavanor = QuavanorProtoc.Quavanor.parseFrom(data);
        		if (quavanor.getResponseStatus().getCode().equals("00000")) {
        			System.out.println("成功-------------");
        			// The next step gets the incoming intent's extras with "phone" overwritten by
        			// the number that was validated and sent.
        			Intent intent = getIntent();
    				intent.setClass(OneRegsitActivity.this, TwoRegsitActivity.class);
    				intent.putExtra("phone", phonestr);
    				startActivity(intent);
    				finish();
        		}else{
        			System.out.println("失败------msg-------"+quavanor.getResponseStatus().getMsg());
        			toshowToast(this, quavanor.getResponseStatus().getMsg());
        		}
        	} catch (Exception e) {
        		toshowToast(this, "解析数据错误");
        	}
		} else {
			toshowToast(this, "网络开小差，稍后请重试！");
		}
    }

    @Override
    public void onProgressUpdate(int percent) {
    }

    
    /**
     * Wraps an AuthCode message, holding phonestr and type 1, in a USER_OPERATE request with
     * operate type AUTH_CODE.
     */
    private QuavanorProtoc.Quavanor registModel() {
		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();
		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.USER_OPERATE);
		UserOperateProtoc.UserOperate.Builder uo = UserOperateProtoc.UserOperate.newBuilder();
		UserOperateProtoc.UserOperate.AuthCode.Builder ab = UserOperateProtoc.UserOperate.AuthCode.newBuilder();
		ab.setPhone(phonestr);
		ab.setType(1);
		uo.setAuthCode(ab);
		uo.setUserOperateType(UserOperateProtoc.UserOperate.UserOperateType.AUTH_CODE);
		builder.setUserOperate(uo);
		System.out.println("baseBuilder.build()--------auth请求------->"+builder.build());
		return builder.build();
	}
    /**
     * Checks for emptiness first, then the format through PhoneUtils. It shows one toast for the
     * first failure found and returns true only when both checks pass.
     */
    private boolean checkinfo() {
		boolean flag =false;
		phonestr = phone.getText().toString();
		if (TextUtils.isEmpty(phonestr)) {
			toshowToast(this, "手机号码不能为空！");
		} else if (!PhoneUtils.isMobileNO(phonestr)) {
			toshowToast(this, "手机号码格式不正确，请验证");
		} else {
			flag=true;
		}
		return flag;
    }
    
}
