/*
 * Hosts three tab pages inside a TabActivityGroup container and drives the server calls around
 * them. onCreate opens the house tab and stores the device id. onStart runs the version check at
 * most once per process. onResume starts PushService when a session key exists and, when logged
 * in, sends a MY_HOME request whose response puts a count badge on the personal tab. A
 * TO_HOUSE_PAGE_ACTION broadcast switches to the house tab and hands its intent to that page once.
 * Back opens an exit confirmation whose confirm button stops the push service and ends the
 * process.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc;
import com.quavanor.mobile.fdd.CommonConstants;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.QuavanorUpdateDialog;
import com.quavanor.mobile.fdd.util.PhoneUtils;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.view.BadgeView;
import com.quavanor.mobile.fdd.view.FddDialog;
import com.quavanor.mobile.manager.gray.GrayReleaseManager;
import com.quavanor.mobile.manager.gray.UpdateRO;
import com.quavanor.mobile.service.PushService;
import com.magic.util.UITool;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends TabActivityGroup implements NetCallback {

	/**
	 * Matched by the receiver and added to its filter in registerBroadcast.
	 */
	public static final String TO_HOUSE_PAGE_ACTION = "to_house_page_action";
	private static final String HOUSE_ACTIVITY_TAG = "house_activity";
	private static final String HOME_ACTIVITY_TAG = "home_activity";
	private static final String ME_ACTIVITY_TAG = "me_activity";

	private BadgeView tipView;
	/**
	 * Latest count from the server; saved as the seen baseline when the personal tab is opened
	 * with the badge showing.
	 */
	private int cashBackCount;// 返现条数

	private ImageButton cashIBtn = null;
	private ImageButton houseIBtn = null;
	private ImageButton meIBtn = null;
	/**
	 * Intent for the next tab switch only: onClick passes it to setContainerView and then clears
	 * it.
	 */
	private Intent paramIntent = null;
	private int userid;
	private String sessionKey;

	private BroadcastReceiver parameterChanageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) {
				return;
			}
			if (action.equals(TO_HOUSE_PAGE_ACTION)) {
				// Stored before the simulated click so the house page receives the broadcast's
				// extras.
				paramIntent = intent;
				onClick(houseIBtn);
			}
		}
	};

	@Override
	protected void onStart() {
		super.onStart();

		// isupdate is static, so the check runs once per process rather than once per activity
		// instance, and is marked before the task starts.
		if (!isupdate) {
			isupdate = true;
			toupdate();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
		// onClick reads the button's id and deselects all three buttons, so initTabBtns must have
		// set them by this point.
		onClick(houseIBtn);
		syncDatabase();
		saveIMEI();

	}

	private void saveIMEI() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		SharedUtil.setIMEI(tm.getDeviceId());
	}

	public void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(TO_HOUSE_PAGE_ACTION);
		registerReceiver(parameterChanageReceiver, filter);
	}

	protected ViewGroup getContainer() {
		return (ViewGroup) findViewById(R.id.container);
	}

	private void syncDatabase() {
	}

	protected void initTabBtns() {

		houseIBtn = initTabBtn(R.id.tab_1_ibtn);
		cashIBtn = initTabBtn(R.id.tab_2_ibtn);
		meIBtn = initTabBtn(R.id.tab_3_ibtn);
		// The badge is attached to the personal tab button and filled by checkCashCount.
		tipView = new BadgeView(this, meIBtn);
		tipView.setTextSize(10);
	}

	@Override
	public void onClick(View v) {
		// All three buttons are deselected first, so only the chosen tab is selected afterwards;
		// an unknown id leaves none selected.
		this.initBtnStatus();
		switch (v.getId()) {
		case R.id.tab_1_ibtn:
			MobclickAgent.onEvent(this, "click_com_tab");
			this.houseIBtn.setSelected(true);
			this.setContainerView(HOUSE_ACTIVITY_TAG, MainHouseActivity.class,
					paramIntent);
			break;
		case R.id.tab_2_ibtn:
			MobclickAgent.onEvent(this, "click_pre_tab");
			this.cashIBtn.setSelected(true);
			this.setContainerView(HOME_ACTIVITY_TAG, MainCashActivity.class,
					paramIntent);
			break;
		case R.id.tab_3_ibtn:
			MobclickAgent.onEvent(this, "click_my_tab");
			this.meIBtn.setSelected(true);
			this.setContainerView(ME_ACTIVITY_TAG,
					MainPersonalActivity.class, paramIntent);
			// Opening the personal tab while the badge shows marks the tip as seen and records the
			// current count as the baseline, so later checks only badge newer items.
			if (tipView.isShown()) {
				SharedUtil.saveBooleanValue("MAIN_TIP", true);

				SharedUtil.saveIntValue(
						CommonConstants.CASH_BACK_COUNT, cashBackCount);
				tipView.hide();
			}
			break;

		default:
			break;
		}
		paramIntent = null;

	}

	private void initBtnStatus() {
		this.cashIBtn.setSelected(false);
		this.houseIBtn.setSelected(false);
		this.meIBtn.setSelected(false);
	}

	public static boolean isupdate = false;

	private void toupdate() {
		new BaseAsyncTaskShowException(this) {

			@Override
			protected void onSuccess() {
				UpdateRO mVersion = YunApplication.updatero;
				if (mVersion != null) {
					int curVersion = PhoneUtils.getVersion();
					// If the server code does not parse, this default of 1 means an update is
					// offered only when the installed version is below 1.
					int serVersion = 1;
					try {
						serVersion = Integer.parseInt(mVersion.getCode());
					} catch (Exception e) {
						// unparsable server version keeps the default
					}
					if (serVersion > curVersion) {
						QuavanorUpdateDialog.showUpdate(MainActivity.this,
								mVersion);
					}
				}
			}

			@Override
			protected boolean doInBackground() throws Exception {
				// Runs off the main thread; the result is kept in YunApplication.updatero and read
				// back in onSuccess.
				YunApplication.updatero = GrayReleaseManager
						.getInstance(MainActivity.this).updateGrayReleased(
								"quavanor", "" + PhoneUtils.getVersion(), 3, null);
				return true;
			}

			@Override
			protected void onFailed() {

			}

		}.execute();

	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		boolean returnBool = false;
		// Back is always consumed; the dialog opens only on the first key-down, so key-up and
		// auto-repeat events do not stack dialogs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				this.showDialog(R.layout.bind_dialog, "提示", "确定退出?",
						new int[] { R.id.btn_delete_cancel,
								R.id.btn_delete_sure }, new TestClick());

			}
			returnBool = true;
		} else {
			returnBool = super.dispatchKeyEvent(event);
		}
		return returnBool;
	}


	@Override
	protected void onResume() {
		super.onResume();

		String sessionkey = SharedUtil.getStringValue("sessionkey", null);
		if (!TextUtils.isEmpty(sessionkey)) {
			Intent intent = new Intent(this, PushService.class);
			startService(intent);
		}
		// Refreshes on every resume while logged in; the response arrives in onPostExecute with
		// request code 0.
		if (SharedUtil.isLogin()) {
			userid = SharedUtil.getIntValue("user_id", 0);
			sessionKey = SharedUtil.getStringValue("sessionkey", "");

			NetAsyncTask netAsynTask = new NetAsyncTask(this, this, 0);
			QuavanorProtoc.Quavanor baseBuilder = makeMyPagePB(userid, sessionKey);
			netAsynTask.execute(baseBuilder);
		}

	}

	FddDialog dialog;

	public void showDialog(int layoutId, String title, String message,
			int[] ids, View.OnClickListener onClickListener) {
		// Each call replaces the dialog field, which TestClick uses to dismiss it.
		dialog = new FddDialog(this, layoutId, ids, onClickListener);
		dialog.show();
		TextView tvTestMsg = (TextView) dialog.getView().findViewById(
				R.id.dialog_message);
		tvTestMsg.setText(message);
	}

	class TestClick implements android.view.View.OnClickListener {

		public void onClick(View arg0) {
			int id = arg0.getId();
			if (id == R.id.btn_delete_cancel) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
			if (id == R.id.btn_delete_sure) {
				// Confirm stops PushService when a session key is stored, then System.exit ends
				// the process.
				dialog = null;

				String sessionkey = SharedUtil.getStringValue("sessionkey", null);
				if (!TextUtils.isEmpty(sessionkey)) {
					Intent intent = new Intent(MainActivity.this,
							PushService.class);
					stopService(intent);
				}
				System.exit(0);
				if (dialog != null) {
					dialog.dismiss();

				}
			}

		}

	}

	private void parseData(QuavanorProtoc.Quavanor quavanor) {
		if (quavanor != null) {

			QuavanorProtoc.Quavanor.ResponseStatus responseStatus = quavanor.getResponseStatus();
			// A non-"00000" status shows the server's message; success passes the user's cashback
			// count to the badge check.
			if (!responseStatus.getCode().equals("00000")) {
				UITool.showMsg(this, responseStatus.getMsg());
			} else {
				UserOperateProtoc.UserOperate.User user = quavanor.getUserOperate().getUser();

				checkCashCount(user.getCashBackCount(),

				tipView);

			}
		}
	}

	/**
	 * Example: stored baseline 3, server count 5 gives badge text "2", shown unless MAIN_TIP is
	 * already true. A count at or below the baseline leaves the badge unchanged, and 0 returns
	 * early after still updating cashBackCount.
	 */
	public void checkCashCount(int count, final BadgeView view) {
		cashBackCount = count;
		
		if (count == 0) {
			return;
		} 
		
		int oldCount = SharedUtil.getIntValue(
				CommonConstants.CASH_BACK_COUNT, 0);
		if (count > oldCount) {
			view.setText(count - oldCount + "");
			view.setBadgePosition(2);
			if (!SharedUtil.getBooleanValue("MAIN_TIP",
					false)) {
				view.show();
			} else {
				view.hide();
			}
		}
	}
	/**
	 * Builds a USER_OPERATE MY_HOME request carrying the stored user id and session key.
	 */
	public QuavanorProtoc.Quavanor makeMyPagePB(int userId, String sessionKey) {// 生成请求protobuf
		QuavanorProtoc.Quavanor.Builder baseBuilder = QuavanorProtoc.Quavanor.newBuilder();
		baseBuilder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.USER_OPERATE);
		UserOperateProtoc.UserOperate.Builder userOperBuilder = UserOperateProtoc.UserOperate.newBuilder();
		userOperBuilder.setUserOperateType(UserOperateProtoc.UserOperate.UserOperateType.MY_HOME);
		UserOperateProtoc.UserOperate.User.Builder userBuilder = UserOperateProtoc.UserOperate.User.newBuilder();
		userBuilder.setId(userId);
		userBuilder.setSessionKey(sessionKey);
		userOperBuilder.setUser(userBuilder.build());
		baseBuilder.setUserOperate(userOperBuilder);
		return baseBuilder.build();
	}

	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		if (data == null) {
			// parseData ignores null, so a missing payload changes nothing on screen.
			parseData(null);
		} else {
			try {
				QuavanorProtoc.Quavanor quavanor = QuavanorProtoc.Quavanor.parseFrom(data);
				parseData(quavanor);
			} catch (Exception e) {

				e.printStackTrace();

			}

		}
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onProgressUpdate(int progress) {

	}

	@Override
	protected void onStop() {
		super.onStop();

	}


}
