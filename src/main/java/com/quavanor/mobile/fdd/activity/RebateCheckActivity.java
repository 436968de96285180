/*
 * Verifies an SMS code for the stored phone number before a rebate can be claimed, then forwards
 * the same Rebate to RebateApplyActivity. A 60-second countdown starts as soon as the screen is
 * built and keeps the resend link disabled until it ends; tapping the link after that requests a
 * new code. The resend and verify requests share onPostExecute, which tells them apart by request
 * code: REPEATSEND for a resend, 0 for a check. A passed check records the time in shared
 * preferences before the screen moves on.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc;
import com.quavanor.mobile.fdd.CommonConstants;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.bean.Rebate;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.magic.util.UITool;

import java.util.HashMap;
import java.util.Map;

public class RebateCheckActivity extends YunActivity implements NetCallback {

	private EditText getcode;
	private TextView repeatgetcode;
	private Button next;
	private CountDownTimer countDownTimer;
	private Rebate rebate;
	private int houseid;
	private String userName = "";
	/**
	 * Request code of the resend call; onPostExecute treats any other code as a code check.
	 */
	private static final int REPEATSEND = 2;

	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		 // Runs for every reply, although only tosendcode shows a dialog first.
		 dissmissDialog();
		if (data == null) {
			parseData(null);
		} else {
			try {
				QuavanorProtoc.Quavanor f = QuavanorProtoc.Quavanor.parseFrom(data);
				if (requestCode == REPEATSEND) {
				    if (f.getResponseStatus().getCode().equals("00000")) {
				        toshowToast(this, "已发送验证码成功");
				        // A successful resend restarts the countdown and disables the link for
				        // another 60 seconds. A failed resend leaves the link enabled.
				        repeateGetCode();
				    } else {
				        toshowToast(this,f.getResponseStatus().getMsg());
				    }
				    
				} else {
					 parseData(f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onProgressUpdate(int percent) {
	}

    @Override
    protected int getLayoutId() {
        return R.layout.rebate_check;
	}

	@Override
	protected void initWedgets() {
		titleLayout.createTitleText("校验验证码", null);
		userName = SharedUtil.getStringValue("username", "");
		getcode = (EditText) findViewById(R.id.getcode);
		repeatgetcode = (TextView) findViewById(R.id.repeatgetcode);
		// A Rebate under "rebate" is required, and its house id becomes part of the key saved on
		// success.
		rebate = (Rebate) getIntent().getExtras().getSerializable("rebate");
		houseid = rebate.getHouseID();
		next = (Button) findViewById(R.id.next);
		next.setOnClickListener(new Clicker());
		// The countdown begins on entry, so the resend link cannot be used for the first minute.
		// This screen sends no code until the link is tapped.
		repeateGetCode();
	}

	@Override
	protected void initListens() {
		repeatgetcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tosendcode();
			}
		});
	}

	class Clicker implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			checkInput();
		}

	}

	private QuavanorProtoc.Quavanor checkAuthcodeModel(String phone, String codestr) {
		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();

		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.USER_OPERATE);
		UserOperateProtoc.UserOperate.Builder uo = UserOperateProtoc.UserOperate.newBuilder();
		UserOperateProtoc.UserOperate.AuthCode.Builder ab = UserOperateProtoc.UserOperate.AuthCode.newBuilder();
		ab.setAuthCode(codestr);
		ab.setPhone(phone);
		uo.setAuthCode(ab);
		uo.setUserOperateType(UserOperateProtoc.UserOperate.UserOperateType.VALLIDITY_CODE);
		builder.setUserOperate(uo);

		return builder.build();
	}

	public void toRebateApply() {
		Intent t = new Intent();
		t.setClass(getApplicationContext(), RebateApplyActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("rebate", rebate);
		t.putExtras(b);
		startActivity(t);
		finish();
	}

	public void parseData(QuavanorProtoc.Quavanor f) {
		if (f == null) {
			UITool.showMsg(this, "验证请求失败");
		} else {
			QuavanorProtoc.Quavanor.ResponseStatus responseStatus = f.getResponseStatus();
			if (!responseStatus.getCode().equals("00000")) {
				toshowToast(responseStatus.getMsg());
			} else {
				Gson g = new Gson();
				// CHECK_CODE holds a JSON map from user name plus house id to the time of the last
				// passed check. An empty value starts a new map; otherwise the stored map is read,
				// the entry for this pair is added or overwritten, and the whole map is saved
				// back. With userName "abc" and houseid 42 the key is "abc42", and its value is
				// the current time in milliseconds.
				String checkStr = SharedUtil.getStringValue(CommonConstants.CHECK_CODE, "");
				Map<String, Long> checkMap = new HashMap<String, Long>();
				if (!checkStr.equals("")) {
					checkMap = g.fromJson(checkStr, new TypeToken<Map<String, Long>>() {
					}.getType());
				}
				checkMap.put(userName + houseid, System.currentTimeMillis());
				SharedUtil.saveStringValue(CommonConstants.CHECK_CODE, g.toJson(checkMap));
				toRebateApply();
			}
		}
	}

	public void checkInput() {
		String codestr = getcode.getText().toString();
		if (codestr.equals("")) {
			toshowToast("请输入验证码");
		} else {
			// Request code 0 sends the reply to parseData. The code is checked against userName,
			// the value saved under "username".
			NetAsyncTask async = new NetAsyncTask(this, this, 0);
			QuavanorProtoc.Quavanor request = checkAuthcodeModel(userName, codestr);
			async.execute(request);
		}
	}

    private void tosendcode() {
        showDialog(1, "正在发送验证码.....");
        QuavanorProtoc.Quavanor base = registModel();
        NetAsyncTask async = new NetAsyncTask(RebateCheckActivity.this,
                RebateCheckActivity.this, REPEATSEND);
        async.execute(base);
    }

	/**
	 * Asks the server to send a new code to userName, with type 2 where registration uses 1.
	 */
	private QuavanorProtoc.Quavanor registModel() {
		QuavanorProtoc.Quavanor.Builder baseBuilder = QuavanorProtoc.Quavanor
				.newBuilder();
		baseBuilder
				.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.USER_OPERATE);

		UserOperateProtoc.UserOperate.Builder uo = UserOperateProtoc.UserOperate.newBuilder();
		UserOperateProtoc.UserOperate.AuthCode.Builder ab = UserOperateProtoc.UserOperate.AuthCode
				.newBuilder();
		ab.setPhone(userName);
		ab.setType(2);

		uo.setAuthCode(ab);
		uo.setUserOperateType(UserOperateProtoc.UserOperate.UserOperateType.AUTH_CODE);
		baseBuilder.setUserOperate(uo);

		System.out.println("baseBuilder.build()--------auth请求------->"
				+ baseBuilder.build());
		return baseBuilder.build();
	}
	
	
	/**
	 * 重新获取验证码
	 */
	private void repeateGetCode(){
		// The field is overwritten without cancelling the old timer. The link that triggers a
		// resend stays disabled until the old timer's onFinish, so a new timer starts only after
		// the previous one has ended.
		repeatgetcode.setEnabled(false);
		long REPEATTIME = 60;
		repeatgetcode.setText(getString(R.string.tpl_second, REPEATTIME));
		// The extra 500 ms keeps integer division from reading one second short. The first tick
		// arrives just under 60500 ms and shows 60, whereas a 60000 ms start would show 59.
		countDownTimer = new CountDownTimer((REPEATTIME * 1000) + 500, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				long second = millisUntilFinished / 1000;
				repeatgetcode.setText(getString(R.string.tpl_second, second));
			}

			@Override
			public void onFinish() {
			    repeatgetcode.setEnabled(true);
			    repeatgetcode.setText("重新获取验证码");
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer from updating the link after the activity is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
