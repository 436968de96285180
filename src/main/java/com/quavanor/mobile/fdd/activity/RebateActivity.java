/*
 * Shows the signed-in user's cashback list and routes each item to an apply, code-check or
 * house-detail screen. onResume and refreshNetError call initData, which reads the user name, user
 * id and session key from SharedUtil and sends a MY_CASHBACK request through NetAsyncTask.
 * onPostExecute parses every reply and dispatches on the request code to parseData, toCodeCheck or
 * parsePhoneData. A non-empty list fills the adapter and starts an APP_INFO request whose phone
 * number is shown under the list. The flag field tracks whether the loading dialog from initData
 * is open, so the back key can close it before leaving.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.CashbackItem;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.CashbackOperateType;
import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.AppInfo;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.Builder;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.InterfaceType;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.ResponseStatus;
import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.AuthCode;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.UserOperateType;
import com.quavanor.mobile.fdd.CommonConstants;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.RebateListAdapter;
import com.quavanor.mobile.fdd.bean.Rebate;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.CommonUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RebateActivity extends YunActivity implements NetCallback {
	// 个人优惠券列表的适配器
	private RebateListAdapter adapter;
	private PullToRefreshEndlessListView pullToRefreshListView;
	private ListView list;
	/**
	 * asyncTask carries the cashback list request and asyncTaskPhone the follow-up APP_INFO
	 * request; both report back to this activity through NetCallback.
	 */
	private NetAsyncTask asyncTask, asyncTaskPhone;

	private TextView empty, phoneText;
	private View phoneView;
	private List<Rebate> rebates = new ArrayList<Rebate>();
	private Rebate selectedRebate;

	private ImageButton leftBtn, rightBtn;
	/**
	 * Item count from the last successful list reply; parsePhoneData shows the phone row only
	 * while it is non-zero.
	 */
	private int count;

	// 用户id
	private int userid = 0;

	// 请求类型
	// 返现列表
	private int vent_list_type = 0;

	private int vent_phone = 1;

	private String seessionKey = "";

	private String phone = "";

	private String phoneStr = "";
	
	/**
	 * Besides tagging the auth-code request, this value is also sent as the AuthCode type in
	 * getCode.
	 */
	private int vent_code=2;
	@Override
	protected int getLayoutId() {
		return R.layout.rebate_list;
	}

	/**
	 * 1 while initData's loading dialog is showing, 2 otherwise; onPostExecute resets it to 2 for
	 * any reply.
	 */
	private int flag = 2;

	/**
	 * Window in minutes during which a stored verification timestamp still counts in isCheck.
	 */
	private static final int max = 5;

	@Override
	protected void initWedgets() {

		initTitleBar();
		empty = (TextView) findViewById(R.id.empty);
		phoneView = findViewById(R.id.phoneView);
		phoneText = (TextView) findViewById(R.id.phoneText);
		seessionKey = SharedUtil.getStringValue("sessionkey", "");
		initListView();

	}

	@Override
	protected void initListens() {
	}

	public void initData() {
		showDialog(1, "正在加载.....");
		flag = 1;
		phoneStr = SharedUtil.getStringValue("username", "");
		userid = SharedUtil.getIntValue("user_id", 0);
		seessionKey = SharedUtil.getStringValue("sessionkey", "");
		// The adapter gets null before the new request goes out.
		adapter.setData(null);
		asyncTask = new NetAsyncTask(this, this, this.vent_list_type);
		asyncTask.execute(makeRequsetData(userid, seessionKey));
	}

	private void initListView() {
		pullToRefreshListView = (PullToRefreshEndlessListView) findViewById(R.id.pull_refresh_list);
		// Pull-to-refresh is switched off; reloading happens through onResume instead.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The same TitleBarClick class used by the title bar is given to the adapter; its
		// applyRebate and housePic cases read the Rebate from the clicked view's tag.
		adapter = new RebateListAdapter(this, rebates, new TitleBarClick());
		pullToRefreshListView.setAdapter(adapter);

		// 加载监听器，请勿删除
		pullToRefreshListView.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				// 加载完成，必须调用
				pullToRefreshListView.onLoadCompletedAll();

			}
		});
	}

	/**
	 * Each row fades in while sliding down from one row height above, over 300 ms; the 0.5 delay
	 * staggers rows by 150 ms in list order.
	 */
	protected LayoutAnimationController getAnimationController() {
		int duration = 300;
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(duration);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(duration);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;
	}

	/**
	 * 功能描述：初始化标题栏菜单
	 */
	public void initTitleBar() {
		titleLayout.createTitleText("我的优惠", null);
		titleLayout.showBackIcon(this);
		leftBtn = titleLayout.createLeftIBtn(R.drawable.icon_back);
		TitleBarClick barClick = new TitleBarClick();
		leftBtn.setOnClickListener(barClick);
	}

	/**
	 * Builds two random sample entries; the second setHouseID call replaces the loop index, so
	 * both end up with R.drawable.house as their house id.
	 */
	public List<Rebate> initRebateList() {
		List<Rebate> rebates = new ArrayList<Rebate>();
		Random r = new Random();
		for (int i = 0; i < 2; i++) {
			Rebate rebate = new Rebate();
			rebate.setHouseID(i);
			rebate.setHouseNumber(r.nextInt(5) + "号" + r.nextInt(1000));
			rebate.setHouseName("景江花园" + r.nextInt(100));
			rebate.setRebate("返现" + r.nextInt(5000) + "元");
			rebate.setHouseID(R.drawable.house);
			rebate.setRebateStatus(2);
			rebates.add(rebate);

		}
		return rebates;
	}

	/**
	 * Builds a USER_OPERATE request of type AUTH_CODE carrying the phone and type, and prints it
	 * to standard output before returning a second build of it.
	 */
	private Quavanor getCode(String phonestr,int type) {
		Builder builder = QuavanorProtoc.Quavanor.newBuilder();
		builder.setInterfaceType(InterfaceType.USER_OPERATE);
		UserOperate.Builder uo = UserOperate.newBuilder();
		AuthCode.Builder ab = AuthCode.newBuilder();
		ab.setPhone(phonestr);
		ab.setType(type);
		uo.setAuthCode(ab);
		uo.setUserOperateType(UserOperateType.AUTH_CODE);
		builder.setUserOperate(uo);
		System.out.println("baseBuilder.build()--------auth请求------->"
				+ builder.build());
		return builder.build();
	}

	/**
	 * Looks up a JSON map of key to millisecond timestamp stored under CHECK_CODE; the key is
	 * userName and houseid joined as text, e.g. "alice" and 12 give "alice12". A timestamp 4
	 * minutes old gives 240000 ms, which is within max 5 (300000 ms), so the result is true. An
	 * empty stored string, an empty map or a missing key gives false.
	 */
	public boolean isCheck(String userName, int houseid, int max) {
		boolean flag;
		Gson g = new Gson();
		String checkStr = SharedUtil.getStringValue(CommonConstants.CHECK_CODE,
				"");
		if (checkStr.equals("")) {
			flag = false;
		} else {
			String id = userName + houseid;
			Map<String, Long> checkMap = new HashMap<String, Long>();
			checkMap = g.fromJson(checkStr,
					new TypeToken<Map<String, Long>>() {
					}.getType());
			if (checkMap.isEmpty()) {
				flag = false;
			} else {
				if (checkMap.containsKey(id)) {
					Long lastTime = checkMap.get(id);
					flag = System.currentTimeMillis() - lastTime <= max * 60
							* 1000;
				}else{
					flag=false;
				}
			}
		}

		return flag;
	}

	/**
	 * Builds the cashback list request: interface CASHBACK_OPERATE with type MY_CASHBACK, plus a
	 * user block holding the id and session key for the server to identify the caller.
	 */
	public Quavanor makeRequsetData(int userID, String sessionKey) {
		Builder builder = Quavanor.newBuilder();
		// 设置类型
		builder.setInterfaceType(InterfaceType.CASHBACK_OPERATE);
		// 构造业务类型及相应参数
		CashbackOperate.Builder cashbackOperate = CashbackOperate.newBuilder();
		cashbackOperate.setCashbackOperateType(CashbackOperateType.MY_CASHBACK);
		// 用户pb构造
		UserOperate.Builder userOperate = UserOperate.newBuilder();
		UserOperate.User.Builder user = UserOperate.User.newBuilder();
		user.setId(userID);
		user.setSessionKey(sessionKey);
		userOperate.setUser(user.build());
		// 请求数据封装进通信对象
		builder.setUserOperate(userOperate);
		builder.setCashbackOperate(cashbackOperate.build());
		return builder.build();
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onProgressUpdate(int percent) {
	}

	/**
	 * Closes the dialog first for any reply. A null result shows the network error view; a parse
	 * failure is only printed, and a reply with an unknown request code is ignored.
	 */
	@Override
	public void onPostExecute(byte[] result, int requestCode) {
		dissmissDialog();
		flag = 2;
		if (result == null) {
			showNetException();
		} else {
			try {
				Quavanor quavanor = Quavanor.parseFrom(result);
				if (requestCode == vent_list_type) {
					parseData(quavanor);
				} else if(requestCode==vent_code){
					toCodeCheck(quavanor);
				}else if (requestCode == vent_phone) {
					parsePhoneData(quavanor);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 功能描述：点击事件类
	 */
	class TitleBarClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.left_ibtn:
				onBackPressed();
				break;
			case R.id.applyRebate:
				// selectedRebate must be set here, before the auth-code request, because
				// toCodeCheck later opens the check screen with whatever it holds when the reply
				// arrives.
				selectedRebate = (Rebate) v.getTag();
				// A recent verification for this user and house skips the code step and goes
				// straight to the apply screen; otherwise a code is requested and the reply is
				// handled by toCodeCheck.
				if (isCheck(phoneStr, selectedRebate.getHouseID(),
						max)) {
					toRebateApply();
				} else {
					new NetAsyncTask(RebateActivity.this,
							RebateActivity.this, vent_code).execute(getCode(
							phoneStr,vent_code));
				}
				break;
			case R.id.housePic:
				Rebate rebate = (Rebate) v.getTag();
				// There is no break here, so control falls into default, which only breaks.
				toHouseDetail(rebate);
			default:
				break;
			}
		}
	}

	public void toCodeCheck(Quavanor fdd) {
		ResponseStatus responseStatus = fdd.getResponseStatus();

		// "00000" is the success code checked by every reply handler in this class; any other code
		// shows the server's message as a toast.
		if (!responseStatus.getCode().equals("00000")) {
			toshowToast(responseStatus.getMsg());

		} else {
			toRebateCheck();
		}
	}

	public void toRebateCheck() {
		Intent t = new Intent(RebateActivity.this, RebateCheckActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("rebate", selectedRebate);
		t.putExtras(b);
		startActivity(t);
	}

	public void toRebateApply() {
		Intent t = new Intent(this, RebateApplyActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("rebate", selectedRebate);
		t.putExtras(b);
		startActivity(t);
	}

	public void parseData(Quavanor fdd) {
		ResponseStatus responseStatus = fdd.getResponseStatus();

		// On failure the list and empty view are left as they were.
		if (!responseStatus.getCode().equals("00000")) {
			toshowToast(responseStatus.getMsg());
		} else {

			CashbackOperate cashbackOperate = fdd.getCashbackOperate();
			count = cashbackOperate.getCashbackItemsCount();
			List<CashbackItem> cashbackitems = fdd.getCashbackOperate()
					.getCashbackItemsList();
			if (count != 0) {
				empty.setVisibility(View.GONE);
				// 将个人优惠券的数组存储为Rebate对象
				if (rebates == null) {
					rebates = new ArrayList<Rebate>();
				}

				rebates.clear();

				for (CashbackItem cashbackItem : cashbackitems) {
					Rebate r = new Rebate();
					r.setHouseID(cashbackItem.getHouseId());
					r.setHouseName(cashbackItem.getHouseName());
					r.setRebateStatus(cashbackItem.getCashStatus());
					r.setHouseNumber(cashbackItem.getHouseFlat());
					r.setTime(cashbackItem.getHouseVolumeTime());
					r.setHousePic(cashbackItem.getHouseLogo());
					r.setDetailId(cashbackItem.getDetailId());
					// The label shows the cash amount as the Rebate's rebate text, e.g. 200
					// becomes "红包200元".
					r.setRebate("红包" + cashbackItem.getCashMoney() + "元");
					rebates.add(r);
				}

				adapter.addData(rebates);
				// Setting the adapter again makes the list view pick up the refilled data.
				pullToRefreshListView.setAdapter(adapter);
				pullToRefreshListView.onLoadCompleted();
				if (count != 0) {
					asyncTaskPhone = new NetAsyncTask(this, this, vent_phone);
					// The service phone is fetched only after a non-empty list, so the phone row
					// stays hidden when there is nothing to claim.
					asyncTaskPhone.execute(makeGetAppInfoPb());
				}

			} else {
				empty.setVisibility(View.VISIBLE);
			}
		}
	}

	public void parsePhoneData(Quavanor fdd) {
		ResponseStatus responseStatus = fdd.getResponseStatus();
		if (responseStatus.getCode().equals("00000")) {
			AppInfo info = fdd.getAppInfo();
			phone = info.getPhone();
			// Both a non-empty phone and a non-empty list are required before the row is shown.
			if (!phone.equals("") && count != 0) {
				phoneText.setText(phone);
				phoneView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void toHouseDetail(Rebate r) {
		if (r != null) {
			Intent t = new Intent(this, HouseDetailActivity.class);
			HouseOperateProtoc.HouseOperate.House.Builder builder = HouseOperateProtoc.HouseOperate.House
					.newBuilder();
			// Only the house id is filled in; the detail screen receives this partial House
			// together with the "first" extra set to 1.
			builder.setId(r.getHouseID());
			t.putExtra("first", 1);
			t.putExtra("house_detail_data", builder.build());
			startActivity(t);
		}

	}

	@Override
	public void refreshNetError() {
		// Reloads the list before the base class handles the network-error refresh.
		initData();
		super.refreshNetError();
	}

	@Override
	protected void onResume() {
		// Every return to this screen, such as from the apply or check screens, reloads the list
		// when the network is up.
		if (CommonUtil.isNetworkAvailable()) {
			initData();
		} else {
			showNetException();
		}
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// While the list request is loading, back only closes the dialog; the request itself keeps
		// running and its reply is still handled.
		if (flag == 1) {
			dissmissDialog();
			flag = 2;
		} else {
			finish();
		}
	}

	/**
	 * Builds an APP_INFO request with no user data; parsePhoneData reads the phone from its reply.
	 */
	public Quavanor makeGetAppInfoPb() {
		Builder builder = Quavanor.newBuilder();
		builder.setInterfaceType(InterfaceType.APP_INFO);
		return builder.build();
	}

}
