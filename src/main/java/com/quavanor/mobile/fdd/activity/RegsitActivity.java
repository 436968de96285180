/*
 * Registers a new account in three on-screen steps that share one layout: enter a phone and
 * request a code, enter the code, then choose a user name and password. onClick changes the step
 * right after a tap, without waiting for the server. Every request goes through send, which wraps
 * a UserOperate in an Android USER_OPERATE envelope and runs it on a NetAsyncTask. The
 * registration reply stores the new session in shared preferences, where the rebate screens read
 * it, and closes the screen.
 */
package com.quavanor.mobile.fdd.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.AuthCode;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.UserOperateType;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.SharedUtil;

/**
 * 注册页面
 */
public class RegsitActivity extends YunActivity implements View.OnClickListener, NetCallback {
	/**
	 * Request code for the final registration. The code request uses 0, and a successful reply to
	 * it triggers nothing further.
	 */
	private static final int REGIST = 1;

	private LinearLayout registone;// 第一步注册
	private EditText phone;
	private Button sendcode;// 发送验证按钮

	private LinearLayout registtwo;
	private EditText getcode;// 输入验证码
	private TextView repeatgetcode;// 重新获取验证
	private Button next;// 下一步

	private LinearLayout registthree;// 第三步给用户设置用户名和用户密码
	private EditText account;// 用户名
	private EditText setpassword;// 用户密码
	private Button finshRegist;// 完成注册

	private CheckBox agree;
	private TextView userdeal;// 查看用户协议

	@Override
	protected int getLayoutId() {
		return R.layout.activity_regist;
	}

	@Override
	protected void initWedgets() {
		inittop();// 初始化头部

		registone = (LinearLayout) findViewById(R.id.registone);
		phone = (EditText) findViewById(R.id.phone);
		sendcode = (Button) findViewById(R.id.sendcode);

		registtwo = (LinearLayout) findViewById(R.id.registtwo);
		getcode = (EditText) findViewById(R.id.getcode);
		repeatgetcode = (TextView) findViewById(R.id.repeatgetcode);
		next = (Button) findViewById(R.id.next);

		registthree = (LinearLayout) findViewById(R.id.registthree);
		account = (EditText) findViewById(R.id.account);
		setpassword = (EditText) findViewById(R.id.setpassword);
		finshRegist = (Button) findViewById(R.id.finshRegist);

		agree = (CheckBox) findViewById(R.id.agree);
		userdeal = (TextView) findViewById(R.id.userdeal);
		
	}

	@Override
	protected void initListens() {
		sendcode.setOnClickListener(this);
		next.setOnClickListener(this);
		finshRegist.setOnClickListener(this);
		userdeal.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The panel switches to step two as soon as the request is queued, whatever the reply; a
		// failure only shows a toast over step two.
		case R.id.sendcode:
			tosendcode();
			registone.setVisibility(View.GONE);
			registtwo.setVisibility(View.VISIBLE);
			registthree.setVisibility(View.GONE);
			break;
		case R.id.next:
			// The entered code is not sent here. It travels with the registration request in
			// tofinshRegist, so a wrong code is reported only at the end.
			registone.setVisibility(View.GONE);
			registtwo.setVisibility(View.GONE);
			registthree.setVisibility(View.VISIBLE);
			break;
		case R.id.finshRegist:
			tofinshRegist();
			break;
		default:
			break;
		}

	}

	private void inittop() {
		String Title = getString(R.string.setting_register);
		titleLayout.createTitleText(Title, null);
		titleLayout.showBackIcon(this);
	}

	private void tosendcode() {
		// The phone text goes in untrimmed and unchecked, and the server's reply decides whether
		// it is accepted.
		AuthCode.Builder code = AuthCode.newBuilder().setPhone(phone.getText().toString()).setType(1);
		send(0, UserOperate.newBuilder().setAuthCode(code).setUserOperateType(UserOperateType.AUTH_CODE));
	}

	private void tofinshRegist() {
		// The phone from step one goes into both the user and the auth code, next to the code
		// typed in step two.
		User.Builder user = User.newBuilder().setName(account.getText().toString())
				.setPwd(setpassword.getText().toString()).setPhone(phone.getText().toString());
		AuthCode.Builder code = AuthCode.newBuilder().setAuthCode(getcode.getText().toString())
				.setPhone(phone.getText().toString());
		send(REGIST, UserOperate.newBuilder().setUser(user).setAuthCode(code).setUserOperateType(UserOperateType.REGIST));
	}

	private void send(int requestCode, UserOperate.Builder operate) {
		new NetAsyncTask(this, this, requestCode).execute(Quavanor.newBuilder()
				.setInterfaceType(Quavanor.InterfaceType.USER_OPERATE).setOsType(Quavanor.OsType.ANDROID)
				.setUserOperate(operate).build());
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onProgressUpdate(int progress) {
	}

	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		try {
			Quavanor quavanor = Quavanor.parseFrom(data);
			// A code other than "00000" shows the server's message for either request; a
			// successful reply is acted on only for REGIST.
			if (!quavanor.getResponseStatus().getCode().equals("00000")) {
				toshowToast(quavanor.getResponseStatus().getMsg());
			} else if (requestCode == REGIST) {
				User user = quavanor.getUserOperate().getUser();
				// "username" stores the phone rather than the chosen account name, which is the
				// value the rebate screens read back. user_id and sessionkey feed their later
				// requests, and the account name is kept under "nickname".
				SharedUtil.saveStringValue("username", phone.getText().toString());
				SharedUtil.saveIntValue("user_id", user.getId());
				SharedUtil.saveStringValue("sessionkey", user.getSessionKey());
				SharedUtil.saveIntValue("cashbackid", user.getCashbackId());
				SharedUtil.saveStringValue("nickname", user.getName());
				finish();
			}
		} catch (Exception e) {
			// Any exception while parsing or reading the reply shows this generic network message.
			toshowToast("网络开小差，稍后请重试！");
		}
	}
}
