/*
 * Logs a user in by phone number and password, skipping the screen entirely when a session key is
 * already stored. A login click checks connectivity and input format. A background task then polls
 * for a server address list before a USER_OPERATE LOGIN protobuf is sent through NetAsyncTask.
 * Responses for both LOGIN and GRAB return to onPostExecute, keyed by request code. A successful
 * login saves user fields to SharedUtil and either sends a grab request or routes on through
 * tomain. The flag field records whether a login is pending, which changes what back does.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quavanor.base.pb.protocol.CashbackOperateProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.AndroidUtils;
import com.quavanor.mobile.fdd.util.NetBaseModel;
import com.quavanor.mobile.fdd.util.PhoneUtils;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.manager.gray.GrayReleaseManager;
import com.quavanor.mobile.model.gray.IpAddress;

import java.util.List;

public class LoginActivity extends YunActivity implements NetCallback {

	/**
	 * Extra key whose value, when present, is the simple class name of the activity tomain should
	 * open after login.
	 */
	public static final String INTENT_DATA = "login_data";// 标识
	/**
	 * Read from the launching intent in initWedgets; null makes tomain open MainActivity.
	 */
	public String mIntentData = null;
	/**
	 * LOGIN and GRAB serve both as request codes passed to NetAsyncTask and as values of flag.
	 */
	private static final int LOGIN = 1;
	private static final int GRAB = 2;
	private EditText username, password;
	private Button loginbtn;
	/**
	 * Snapshot of the text fields taken in toLogin; loginModel and savaUserInfo read these rather
	 * than the views.
	 */
	String usernamestr, passwordstr;

	@Override
	protected void onStart() {
		super.onStart();
		// A non-empty stored session key means an earlier login succeeded, so tomain runs and
		// finishes this activity.
		String sessionkey = SharedUtil.getStringValue("sessionkey", null);
		if (!TextUtils.isEmpty(sessionkey)) {
			tomain();

		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initWedgets() {
		if (getIntent() != null) {
			mIntentData = getIntent().getStringExtra(INTENT_DATA);
		}

		inittop();
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);

		loginbtn = (Button) findViewById(R.id.loginbtn);

	}

	@Override
	protected void initListens() {
		loginbtn.setOnClickListener(new view());

	}

	class view implements android.view.View.OnClickListener {

		public void onClick(View arg0) {
			// Either check passing is enough to attempt the login.
			if (AndroidUtils.isNetworkValid(LoginActivity.this)
					|| AndroidUtils.isWifiValid(LoginActivity.this)) {
				toLogin();
			} else {
				Toast.makeText(LoginActivity.this, "无网络，请检查网络",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	private void inittop() {
		String Title = getString(R.string.setting_login);
		titleLayout.createTitleText(Title, null);
		titleLayout.showBackIcon(this);
		Button rightbtn = titleLayout
				.createRightBtnBlue(R.string.setting_register);
		rightbtn.setWidth(100);
		rightbtn.setPadding(10, 10, 10, 10);

		rightbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The register screen reuses this activity's intent, so its extras, including
				// INTENT_DATA, carry over before this activity finishes.
				Intent intent = LoginActivity.this.getIntent();
				intent.setClass(LoginActivity.this, OneRegsitActivity.class);
				LoginActivity.this.startActivity(intent);
				LoginActivity.this.finish();
			}
		});

	}

	/**
	 * GRAB doubles as the idle state; flag is LOGIN only from the start of polling until a
	 * response arrives or back is pressed.
	 */
	private int flag = GRAB;

	private void toLogin() {
		usernamestr = username.getText().toString();
		passwordstr = password.getText().toString();

		// checkLogininfo shows its own toast, so a false result just stops here.
		if (checkLogininfo()) {
			tonetlogin();
		}
	}

	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		dissmissDialog();
		// Any response, for either request code, resets flag to idle.
		flag = GRAB;
		System.out.println("data------------>" + data);
		if (data != null) {
			try {
				QuavanorProtoc.Quavanor quavanor = QuavanorProtoc.Quavanor.parseFrom(data);
				System.out.println("quavanor-----login-------->" + quavanor);
				// A GRAB response shows the grab outcome and then routes on, whatever the response
				// status.
				if (requestCode == GRAB) {
					initSubmitCashView(quavanor);
					tomain();
				} else {
					// Only status code "00000" counts as a successful login; any other code shows
					// the server's message.
					if (quavanor.getResponseStatus().getCode().equals("00000")) {
						int userid = quavanor.getUserOperate().getUser().getId();
						String sessionkey = quavanor.getUserOperate().getUser()
								.getSessionKey();
						int cashbackId = quavanor.getUserOperate().getUser()
								.getCashbackId();
						String nickname = quavanor.getUserOperate().getUser()
								.getName();

						savaUserInfo(userid, sessionkey, cashbackId, nickname);
						// When isCashBack is 1, a grab request is sent and the flag cleared so it
						// runs once; the GRAB response then calls tomain.
						if (YunApplication.isCashBack == 1) {
							toGrab();
							YunApplication.isCashBack = 0;

						} else {
							tomain();
						}

					} else {
						toshowToast(this, quavanor.getResponseStatus().getMsg());
					}

				}

			} catch (Exception e) {
				// Parse or field errors are only printed; the dialog is already closed and no
				// toast is shown.
				e.printStackTrace();

			}
		} else {
			toshowToast(this, "网络开小差，请稍后重试！");
		}

	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onProgressUpdate(int flag) {

	}

	private boolean checkLogininfo() {

		// The empty check runs first, so an empty phone number never reaches isMobileNO.
		if (TextUtils.isEmpty(usernamestr) || TextUtils.isEmpty(passwordstr)) {
			toshowToast(this, "用户名或者密码不能为空");
			return false;
		}

		if (!PhoneUtils.isMobileNO(usernamestr)) {
			toshowToast(this, "手机号码格式不正确！");
			return false;
		}

		return true;

	}

	/**
	 * 发起登录请求
	 */
	private void tonetlogin() {
		// Polls for server addresses off the main thread; the login request is only built and sent
		// in onPostExecute once an address is known.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected void onPreExecute() {
				showDialog(LOGIN, "正在登录.....");
				// Set before polling starts, so pressing back during the wait only closes the
				// dialog.
				flag = LOGIN;
			}

			@Override
			protected void onPostExecute(Boolean isconnect) {
				if (isconnect) {
					QuavanorProtoc.Quavanor base = loginModel();
					new NetAsyncTask(LoginActivity.this, LoginActivity.this,
							LOGIN).execute(base);

				} else {
					dissmissDialog();
					toshowToast(LoginActivity.this, "暂时无法反问服务器，请稍后重试！");

				}
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				// wait up to 90 seconds for the server address list
				for (int i = 0; i < 90; i++) {
					List<IpAddress> ipAddress = GrayReleaseManager
							.getInstance(LoginActivity.this).findAppIpAddress();
					// Returns as soon as the list is non-empty, otherwise sleeps one second; the
					// worst case is about 90 seconds plus lookup time.
					if (ipAddress.size() > 0) {
						return true;
					} else {
						SystemClock.sleep(1000);
					}
				}
				return false;
			}
		}.execute();

	}

	/**
	 * Builds a USER_OPERATE envelope with a LOGIN operation carrying only the phone and password
	 * snapshots.
	 */
	private QuavanorProtoc.Quavanor loginModel() {
		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();
		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.USER_OPERATE);
		UserOperateProtoc.UserOperate.Builder uo = UserOperateProtoc.UserOperate.newBuilder();
		UserOperateProtoc.UserOperate.User.Builder user = UserOperateProtoc.UserOperate.User.newBuilder();
		user.setPwd(passwordstr);
		user.setPhone(usernamestr);

		uo.setUser(user);
		uo.setUserOperateType(UserOperateProtoc.UserOperate.UserOperateType.LOGIN);
		builder.setUserOperate(uo);
		return builder.build();

	}

	/**
	 * "sessionkey" is read by onStart here and by MainActivity, "user_id" by
	 * MainActivity.onResume; the username comes from the typed field, not the response.
	 */
	public void savaUserInfo(int userid, String sessionkey, int cashbackId,
			String nickname) {
		SharedUtil.saveStringValue("username", usernamestr);
		SharedUtil.saveIntValue("user_id", userid);
		SharedUtil
				.saveStringValue("sessionkey", sessionkey);
		SharedUtil.saveIntValue("cashbackid", cashbackId);
		SharedUtil.saveStringValue("nickname", nickname);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	private void tomain() {
		YLog.i(this, "login mIntentData =" + mIntentData);

		if (mIntentData == null) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);

		} else {
			// Only two names are recognised; any other value starts nothing, but the activity
			// still finishes.
			if (mIntentData.equals(VentListActivity.class.getSimpleName())) {
				Intent intent = new Intent(this, VentListActivity.class);
				startActivity(intent);
			} else if (mIntentData.equals(MainChatActivity.class
					.getSimpleName())) {
				// MainChatActivity receives this activity's own intent so its extras pass through.
				Intent intent = getIntent();
				intent.setClass(this, MainChatActivity.class);
				startActivity(intent);

			}
		}

		// Runs on every path, so the login screen leaves the back stack once routing happens.
		finish();

	}

	private void toGrab() {
		// The request comes from NetBaseModel.GrabModel; its response is handled in onPostExecute
		// under GRAB.
		QuavanorProtoc.Quavanor quavanor = NetBaseModel.GrabModel();
		System.out.println("quavanor-------抢红包------>" + quavanor);
		NetAsyncTask netAsyncTask = new NetAsyncTask(LoginActivity.this, this,
				GRAB);
		netAsyncTask.execute(quavanor);
	}

	@Override
	public void onBackPressed() {

		// While a login is pending, back only closes the progress dialog; a request already sent
		// still delivers its result to onPostExecute.
		if (flag == LOGIN) {
			dissmissDialog();
			flag = GRAB;
		} else {
			finish();
		}

	}

	/**
	 * A grab counts as won only when the cashback item has a positive id; any other case shows the
	 * sold-out toast, and a null mode shows nothing.
	 */
	private void initSubmitCashView(QuavanorProtoc.Quavanor mode) {
		if (mode != null) {
			CashbackOperateProtoc.CashbackOperate cashback = mode.getCashbackOperate();
			boolean isGrabSuccess = false;// 是否抢红包成功
			CashbackOperateProtoc.CashbackOperate.CashbackItem item = cashback.getCashbackItem();
			if (item != null) {
				int redPacketId = item.getCashbackId();
				if (redPacketId > 0) {
					toshowToast("恭喜您抢到领红包资格！");
					isGrabSuccess = true;
				}
			}
			if (!isGrabSuccess) {
				toshowToast("红包早已被抢光光！");
			}
		}
	}
}
