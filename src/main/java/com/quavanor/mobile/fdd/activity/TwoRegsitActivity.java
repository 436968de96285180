/*
 * Second step of phone registration: the screen takes the phone number passed in the "phone"
 * extra, shows only the middle panel of the shared three-panel registration layout, and starts a
 * 60-second lockout on the resend link. The user can either ask for a new code (REPEATSEND) or
 * submit the typed code (CHECKAUTHOCODE). Each builds a USER_OPERATE protobuf request and runs it
 * on a NetAsyncTask, whose request code comes back to onPostExecute to choose the branch. A
 * successful check forwards the same intent, plus the typed code as "authCode", to
 * ThreeRegsitActivity; a successful resend restarts the countdown.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;

public class TwoRegsitActivity extends YunActivity implements
		View.OnClickListener, NetCallback {
	/**
	 * 请求码:验证验证码
	 */
	private static final int CHECKAUTHOCODE = 1;
	/**
	 * 请求码:重新获取验证码
	 */
	private static final int REPEATSEND = 2;
	
	private LinearLayout registone, registtwo,registthree;// 布局

	private EditText getcode;// 验证码

	private TextView codetophone;// 激活码已经发送到手机号

	private TextView repeatgetcode;// 重新获取验证码

	private Button next;// 下一步

	private CountDownTimer countDownTimer;// 重新获取验证码的倒计时

	String phonestr;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_regist;
	}

	@Override
	protected void initWedgets() {
		Intent intent = getIntent();
		// The number comes from the previous step's intent and is reused by both requests and by
		// the on-screen hint.
		phonestr = intent.getExtras().getString("phone");
		inittop();
		registone = (LinearLayout) findViewById(R.id.registone);

		registtwo = (LinearLayout) findViewById(R.id.registtwo);

		getcode = (EditText) findViewById(R.id.getcode);

		codetophone = (TextView) findViewById(R.id.codetophone);

		repeatgetcode = (TextView) findViewById(R.id.repeatgetcode);

		next = (Button) findViewById(R.id.next);
		registthree=(LinearLayout) findViewById(R.id.registthree);

		// All three registration steps share activity_regist, so this screen hides the first and
		// third panels and shows only the second.
		registone.setVisibility(View.GONE);
		registtwo.setVisibility(View.VISIBLE);
		registthree.setVisibility(View.GONE);

		codetophone.setText("验证码已发送到" + phonestr);
		// The resend link starts disabled and counting down as soon as the screen opens.
		repeateGetCode();//倒计时
	}

	@Override
	protected void initListens() {
		next.setOnClickListener(this);
		repeatgetcode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.repeatgetcode:// 重新获取验证码,从新发送手机号过去
			tosendcode();
			break;
		case R.id.next:// 验证验证码是否有效
			checkAuthcode();
			break;
		default:
			break;
		}
	}

	private void inittop() {
		String Title = getString(R.string.setting_register);
		this.titleLayout.createTitleText(Title, null);
		ImageButton backButton = this.titleLayout
				.createLeftIBtn(R.drawable.icon_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reusing the incoming intent keeps its extras, such as "phone", when going back
				// to OneRegsitActivity; finish then closes this step.
				Intent intent = getIntent();
				intent.setClass(TwoRegsitActivity.this, OneRegsitActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	private void tosendcode() {// 重新获取验证码
		// phonestr is null only when the starting intent had no "phone" value; in that case only a
		// toast is shown and no request is sent.
		if (phonestr != null) {
			showDialog(CHECKAUTHOCODE, "正在发送验证码.....");
			QuavanorProtoc.Quavanor base = registModel();
			
			// REPEATSEND is handed to the task and returned to onPostExecute, which uses it to
			// pick the resend branch.
			NetAsyncTask asyncTask = new NetAsyncTask(this, this, REPEATSEND);
			asyncTask.execute(base);
		} else {
			toshowToast(TwoRegsitActivity.this, "手机号码不能为空！");
		}
	}

	private void checkAuthcode() {// 验证验证码
		String codestr = getcode.getText().toString();

		// An empty field is rejected here, so no request is sent.
		if (!TextUtils.isEmpty(codestr)) {
			showDialog(CHECKAUTHOCODE, "正在验证验证码.....");
			QuavanorProtoc.Quavanor base = checkAuthcodeModel(codestr);
			NetAsyncTask asyncTask = new NetAsyncTask(this, this, CHECKAUTHOCODE);
			asyncTask.execute(base);
		} else {
			toshowToast(TwoRegsitActivity.this, "验证码不能为空！");

		}

	}

	/*
	 * 请求服务器向手机号发送验证码
	 * */
	private QuavanorProtoc.Quavanor registModel() {

		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();

		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.USER_OPERATE);// 设置模块

		UserOperateProtoc.UserOperate.Builder uo = UserOperateProtoc.UserOperate
				.newBuilder();

		UserOperateProtoc.UserOperate.AuthCode.Builder ab = UserOperateProtoc.UserOperate.AuthCode
				.newBuilder();

		ab.setPhone(phonestr);

		// This request carries only the phone and type 1; unlike checkAuthcodeModel, it sets no
		// code.
		ab.setType(1);

		uo.setAuthCode(ab);

		uo.setUserOperateType(UserOperateProtoc.UserOperate.UserOperateType.AUTH_CODE);// 请求验证码

		builder.setUserOperate(uo);
		System.out.println("baseBuilder.build()--------auth请求------->" + builder.build());
		return builder.build();

	}
/*手机号和输入的验证码一起发送给服务器进行验证
 * */
	private QuavanorProtoc.Quavanor checkAuthcodeModel(String codestr) {

		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();

		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.USER_OPERATE);

		UserOperateProtoc.UserOperate.Builder uo = UserOperateProtoc.UserOperate
				.newBuilder();

		UserOperateProtoc.UserOperate.AuthCode.Builder ab = UserOperateProtoc.UserOperate.AuthCode
				.newBuilder();

		ab.setAuthCode(codestr);// 验证码

		ab.setPhone(phonestr);// 手机号码

		uo.setAuthCode(ab);

		// VALLIDITY_CODE asks the server to check the code against the phone number, both of which
		// are set above.
		uo.setUserOperateType(UserOperateProtoc.UserOperate.UserOperateType.VALLIDITY_CODE);

		builder.setUserOperate(uo);
		return builder.build();

	}

	/*
	 * 开始计时
	 */
	private void repeateGetCode() {
		// The link stays disabled until onFinish, so it cannot be clicked while the countdown
		// runs.
		repeatgetcode.setEnabled(false);
		long total = 60, step = 1;
		repeatgetcode.setText(getString(R.string.tpl_second, total));
		// The extra 500 ms keeps the first label at 60 rather than 59: the first tick reports
		// about 60,500 ms, and 60,500 / 1000 = 60 in integer division.
		countDownTimer = new CountDownTimer(total * 1000 + 500,
				step * 1000) {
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
		};
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from updating the link after the activity is
		// destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		// The progress dialog is closed on every outcome, including a null response.
		dissmissDialog();
		System.out.println("data--------------->" + data);
		if (data != null) {
			try {
				// A parse or field-access failure is caught below and only printed; the user sees
				// no message for it.
				QuavanorProtoc.Quavanor quavanor = QuavanorProtoc.Quavanor
						.parseFrom(data);
				
				System.out.println("quavanor----------->"+quavanor);
				if (requestCode == CHECKAUTHOCODE) {// 验证验证码中,如果通过的话,则往下运行,不通过,则出现错误提示,验证码错误
					// Only a status code equal to "00000" moves on; any other code shows the
					// server's own message.
					if (quavanor.getResponseStatus().getCode().equals("00000")){// 跳转
						Intent intent = getIntent();
						intent.setClass(TwoRegsitActivity.this,
								ThreeRegsitActivity.class);

						// The typed code is read from the field again at this point and added
						// alongside the existing "phone" extra.
						intent.putExtra("authCode", getcode.getText()
								.toString());// 把验证码传给下一步
						startActivity(intent);
						finish();
					} else {
						toshowToast(TwoRegsitActivity.this, quavanor
								.getResponseStatus().getMsg());
					}
				}else if(requestCode==REPEATSEND){
					if (quavanor.getResponseStatus().getCode().equals("00000"))// 从新发送验证码
					{
						toshowToast(TwoRegsitActivity.this, "已发送验证码成功");
						// After the server accepts a resend, the 60-second lockout starts again.
						repeateGetCode();
					} else {
						toshowToast(TwoRegsitActivity.this, quavanor
								.getResponseStatus().getMsg());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			toshowToast(TwoRegsitActivity.this, "网络开小差，稍后请重试！");
		}

	}

	@Override
	public void onProgressUpdate(int percent) {

	}

}
