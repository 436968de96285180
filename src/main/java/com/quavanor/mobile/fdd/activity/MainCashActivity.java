/*
 * Shows the cashback red-packet state for the current city and a paged list of cashback houses,
 * and lets the user grab a packet. Each onResume sends a SYS_INFO request (GET_CASH_INFO).
 * onPostExecute sends each reply to a handler chosen by its request code. initCashInfoView picks
 * the header button state and, for an open city with an empty list, requests page 1 of houses.
 * Later pages come from the list's load listener, which shares mPageIndex and mPageCount with the
 * reply handler. A failed grab can start a one-second Timer whose ticks reach MyHandler, which
 * redraws the countdown until it reaches zero.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.CashbackOperateProtoc;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.CashbackItem;
import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.OsType;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.PageInfo;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.ResponseStatus;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.HouseImage;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.adapter.CashHouseAdapter;
import com.quavanor.mobile.fdd.db.CityDb;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.CommonUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.google.protobuf.InvalidProtocolBufferException;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The network layer calls back into this activity with the reply bytes and the request code that
 * started the call.
 */
public class MainCashActivity extends YunActivity implements NetCallback {

	@Override
	protected int getLayoutId() {
		return R.layout.main_cash_activity;
	}

	PullToRefreshEndlessListView  mPullToRefreshEndlessListView;
	/**
	 * Request codes passed to NetAsyncTask and handed back in onPostExecute, so one callback can
	 * tell which reply it is parsing.
	 */
	private final static int GET_CASH_INFO = 1;
	
	private final static int GET_CASH_HOUSE_LIST = 2;
	
	private final static int SUBMIT_CASH = 3;
	
	/** 返现按钮**/
	Button cashbtn;
	/**过期返现按钮**/
	Button cashIsOverbtn;
	/**返现规则**/
	TextView cashCardRules;
	/** 返现列表适配器 **/
	CashHouseAdapter mAdapter;
	/** 城市数据库 **/
	CityDb mCityDb;
	/**当前的抢房信息**/
	private CashbackOperate.GrabInfo  mCurGrabInfo;
	/**下一次抢房信息**/
	private CashbackOperate.GrabInfo   mNextGrabInfo;
	/**当前的系统时间**/
	private long mSystemTime;
	/** 当前的页码 **/
	int mPageIndex = 1;
	/** 每页大小 **/
	int mPageSize = 10;
	/** 总页数 **/
	int mPageCount = 0;
	
	/**
	 * Only one countdown timer is kept: it is cancelled in startCountDown before a new one starts,
	 * and also on resume, on destroy and when the count reaches zero.
	 */
	private Timer mTimer = null;
	
	/**
	 * Milliseconds left in the countdown. The timer thread lowers it and the handler reads it.
	 */
	private long countDownTime = 0;
	
	/**
	 * Created with the no-argument constructor while the activity is built, so its messages run on
	 * that thread's looper. This lets the timer thread's ticks touch the views safely.
	 */
	private MyHandler mHandler = new MyHandler();
	
	LinearLayout  noOpenCityTV;
    
	View noDataView;
	
	@Override
	protected void initWedgets() {
		if(mCityDb == null){
			mCityDb = new CityDb(this);
		}
		// The city name for the title comes from the stored current city id, so it matches the
		// city sent in every request below.
		String cityName = mCityDb.getNameById(SharedUtil.getCurrentCityId());
		View titleView = titleLayout.createTitleText(R.string.title_cash,cityName);
		titleView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainCashActivity.this, ChangeCityActivity.class);
				intent.putExtra("city_change", "MainCashActivity");
				startActivity(intent);
				MainCashActivity.this.overridePendingTransition(R.anim.from_down_in, R.anim.none);
			}
		});
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the screen.
		registerBroadcast();	
		
		initListView();	
		
		noDataView = findViewById(R.id.no_data_view);
		noDataView.setVisibility(View.GONE);
	}
    private class ParameterChanageReceiver extends BroadcastReceiver{

    	@Override
    	public void onReceive(Context context, Intent intent) {
    		// Reacts only to the city-change action that this filter was built for.
    		if(intent.getAction().equals("change_city_action")){
    			initDataForChangeCity();
    		}
    	}
    	
	}
    
	private ParameterChanageReceiver parameterChanageReceiver;

	public void registerBroadcast(){
		IntentFilter filter  = new IntentFilter();
		filter.addAction("change_city_action");
		parameterChanageReceiver = new ParameterChanageReceiver();
		registerReceiver(parameterChanageReceiver, filter);
	}
	
	/**
	 * Refreshes the title and empties the list. No request is sent here; the empty adapter makes
	 * the next initCashInfoView (after onResume) fetch page 1 for the new city.
	 */
	public void initDataForChangeCity(){
		if(mCityDb == null){
			mCityDb = new CityDb(this);
		}
		String cityName = mCityDb.getNameById(SharedUtil.getCurrentCityId());
		titleLayout.initTitle(cityName);
		mAdapter.setData(null);
		mPullToRefreshEndlessListView.setAdapter(mAdapter);
	}
	
	/**
	 * 初始化ListView
	 */
	private void initListView() {

		mPullToRefreshEndlessListView = (PullToRefreshEndlessListView) findViewById(R.id.pull_refresh_list);
		ListView listView = mPullToRefreshEndlessListView.getRefreshableView();
		// Pull-to-refresh is turned off; only the endless-scroll load listener adds pages.
		mPullToRefreshEndlessListView.setMode(Mode.DISABLED);

		// The header holds the grab buttons, the rules link and the city-not-open notice, so they
		// scroll with the house list.
		RelativeLayout mHeaderView = (RelativeLayout) mInflater.inflate(
				R.layout.cash_card_list_header, null);
		
		cashbtn = (Button)mHeaderView.findViewById(R.id.apply_cash_card_btn);
		
		cashIsOverbtn = (Button)mHeaderView.findViewById(R.id.time_cash_card_btn);
		
		cashCardRules = (TextView)mHeaderView.findViewById(R.id.cash_card_rules_tv);
		
		noOpenCityTV = (LinearLayout)mHeaderView.findViewById(R.id.no_open_red_packet_tv);

		listView.addHeaderView(mHeaderView);

		listView.setHeaderDividersEnabled(false);
		mPullToRefreshEndlessListView.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				// The increment happens only when a page count is known, thanks to short-circuit
				// evaluation. Example: count 3 and index 2 make index 3, and page 3 is requested.
				// A failed reply lowers the index again in onPostExecute, so the next scroll
				// retries that page.
				if (mPageCount > 0 && ++mPageIndex <= mPageCount) {
					new NetAsyncTask(MainCashActivity.this, MainCashActivity.this, GET_CASH_HOUSE_LIST)
					.execute(loadData(mPageIndex));
				}
			}
		});
		mAdapter = new CashHouseAdapter(this);
		mPullToRefreshEndlessListView.setAdapter(mAdapter);
	}

	private List<House> testData(){
		List<House> dataList = new ArrayList<House>();
		for(int i=0;i<10;i++){
			House.Builder builder = House.newBuilder();
			builder.setId(i);
			builder.setName("测试数据 = "+i);
			builder.setPrice(i*10000);
			builder.setPropertyType("别墅 酒店式公寓");
			builder.setDistrict("宝安");
			builder.setAddress("示例路1号示例大厦5楼");
			CashbackItem.Builder cashBuilder = CashbackItem.newBuilder();
			cashBuilder.setCashMoney("1000");
			builder.setCashbackItem(cashBuilder.build());
			HouseImage.Builder imageBuilder = HouseImage.newBuilder();
			imageBuilder.setImageUrl("http://img.example/images/sample_480x350.jpg");
			builder.addHouseImages(imageBuilder.build());
			YLog.i(this, builder.build());
			dataList.add(builder.build());
		}
		return dataList;
	}

	@Override
	protected void initListens() {
		mPullToRefreshEndlessListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The code treats the first two list positions as rows ahead of the data, so
				// position 2 maps to adapter item 0.
				if (position > 1) {
					Object object = mAdapter.getItem(position - 2);
					if(object instanceof House){
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("type", "pre_home");
						MobclickAgent.onEvent(mContext, "click_com", map);
						Intent intent = new Intent(MainCashActivity.this, HouseDetailActivity.class);
						intent.putExtra("house_detail_data", mAdapter.getItem(position - 2));
						startActivity(intent);
					}
				}
			}
		});
		
		cashbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is the string resource id last set by showRedBtn or showGrayBtn, so the
				// button's label decides what a click does.
				int  action = (Integer)v.getTag();
				switch (action) {
				
				case  R.string.click_to_apply:
					MobclickAgent.onEvent(mContext,"click_apply");
					if(mCurGrabInfo != null){
						// The current round's time is stored before grabbing. initCashInfoView
						// compares it on a later load to tell that this round was already tried.
						SharedUtil.setCashTime(mCurGrabInfo.getTime());
					}
				     Quavanor quavanor = loadSubmitCashData();
					new NetAsyncTask(MainCashActivity.this, MainCashActivity.this, SUBMIT_CASH)
					.execute(quavanor);
					break;
				case R.string.click_to_login:
					SharedUtil.setCashTime(mCurGrabInfo.getTime());
					// Marks a pending cashback flow before the login screen opens; the flag is
					// read elsewhere in the application.
					YunApplication.isCashBack = 1;
					toLogin();
					break;
				case  R.string.my_red_packet:
					toNextActivity(RebateActivity.class);
					break;
				
				}
			}
		});
		cashCardRules.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toNextActivity(RebateRuleActivity.class);
			}
		});
	}

	
	/**
	 * 加载请求数据
	 * 
	 * @param pageIndex
	 *            分页加载参数
	 * @return Quavanor 返回请求参数
	 */
	public Quavanor loadData(int pageIndex) {
		// -------------------------------------设置外头结构-------------------------------------//
		Quavanor.Builder builder = Quavanor.newBuilder();
		// The interface type tells the server which sub-message to read; here it is the house part
		// with the cashback-house operation.
		builder.setInterfaceType(Quavanor.InterfaceType.HOUSE_OPERATE);

		PageInfo.Builder pb = PageInfo.newBuilder();
		// Page numbers start at 1. The page size is fixed at mPageSize and is also used to work
		// out mPageCount from the reply.
		pb.setPageIndex(pageIndex);
		pb.setPageSize(mPageSize);
		builder.setPageInfo(pb);

		HouseOperate.Builder hop = HouseOperate.newBuilder();
		hop.setHouseOperateType(HouseOperate.HouseOperateType.CASH_BACK_HOUSE);
		HouseOperate.City.Builder cb = HouseOperate.City.newBuilder();
		cb.setId(SharedUtil.getCurrentCityId());
		hop.setCity(cb);
		builder.setHouseOperate(hop);

		Quavanor mode = builder.build();
		YLog.i(this, mode);
		return mode;
	}
	
	/**
	 * 初始化返现信息
	 * 
	 * @param mode
	 *            解析后的Fangdd对象
	 */
	private void initCashInfoView(Quavanor mode) {
		// Reads the red-packet block: the current and next grab rounds, the server time used for
		// countdowns, and the city status, where 1 is treated as open.
		if (mode != null) {
			CashbackOperate cashback = mode.getCashbackOperate();
			CashbackOperate.RedPacket  redPacket = cashback.getRedPacket();
			mCurGrabInfo = redPacket.getCurrent();
			mNextGrabInfo = redPacket.getNext();
			mSystemTime = redPacket.getSystime();
			int cityCashStatus = redPacket.getCityStatus();
			CashbackItem cashbackItem = cashback.getCashbackItem();
			boolean isHasRed = false;
			if(cashbackItem != null){
				int redPacketId = cashbackItem.getCashbackId();
				// A protobuf getter on an unset message returns the default instance, whose id is
				// 0. So a positive id is the real sign that the user already holds a packet.
				if(redPacketId > 0){
					isHasRed = true;
					showRedBtn(R.string.my_red_packet);
				}
			}
			if(!isHasRed){
				if(SharedUtil.isLogin()){
					// A current value above zero makes the round grabbable. Otherwise a stored
					// time equal to this round's time means it was already tried: the code counts
					// down to the next round if there is one, or shows that packets are gone.
					if(mCurGrabInfo != null && mCurGrabInfo.getCurrent() > 0){
						showRedBtn(R.string.click_to_apply);
					}else{
						if(SharedUtil.getCashTime() == mCurGrabInfo.getTime()){
							//今天已抢过
							if(cityCashStatus == 1){
								if(redPacket.hasNext()){
									// The server's times are subtracted, so the device clock has
									// no effect. For example, next at 1,000,000 and systime at
									// 994,000 give 6,000 ms.
									startCountDown(mNextGrabInfo.getTime() - mSystemTime);
								}else{
									showGrayBtn(R.string.packet_is_over,null);
								}
							}
						}else{
							showRedBtn(R.string.click_to_apply);
						}	
					}
				}else{
					showRedBtn(R.string.click_to_login);
				}
			}
			if(cityCashStatus == 1){
				noOpenCityTV.setVisibility(View.GONE);
				// The list is fetched only when it is empty. This avoids reloading on every resume
				// and still reloads after a city change clears it.
				if (mAdapter.getCount() == 0) {
					mPageIndex = 1;
					new NetAsyncTask(this, this, GET_CASH_HOUSE_LIST)
							.execute(loadData(mPageIndex));
				}
			}else{
				// In a closed city the grab buttons are hidden unless the user holds a packet.
				// Paging is stopped by zeroing mPageCount, and the list is cleared.
				if(!isHasRed)
				  hideBtn();
				mPageCount = 0;
				noOpenCityTV.setVisibility(View.VISIBLE);
				mAdapter.setData(null);
				mPullToRefreshEndlessListView.setAdapter(mAdapter);
			}
		}
	}
	
	public void hideBtn(){
		cashbtn.setVisibility(View.GONE);
		cashIsOverbtn.setVisibility(View.GONE);
	}
	/**
	 * Shows the active button and hides the gray one. The tag stores the string id that the click
	 * listener switches on.
	 */
	public void showRedBtn(int strId){
		cashbtn.setText(strId);
		cashbtn.setTag(strId);
		cashbtn.setVisibility(View.VISIBLE);
		cashIsOverbtn.setVisibility(View.GONE);
	}
	
	/**
	 * When threeNumStr is given, strId is a format string and the time text fills it; otherwise
	 * the plain string is shown. The hidden active button's tag is updated too.
	 */
	public void showGrayBtn(int strId,String threeNumStr){
		if(threeNumStr != null){
			String str = mContext.getResources().getString(strId, threeNumStr);
			cashIsOverbtn.setText(str);
		}else{
			cashIsOverbtn.setText(strId);
		}
		cashbtn.setTag(strId);
		cashIsOverbtn.setVisibility(View.VISIBLE);
		cashbtn.setVisibility(View.GONE);
	}
	
	private void initSubmitCashView(Quavanor mode){
		if(mode != null){
			CashbackOperate cashback = mode.getCashbackOperate();
			CashbackOperate.RedPacket redPacket = cashback.getRedPacket();
			CashbackItem cashbackItem = cashback.getCashbackItem();
			boolean isGrabSuccess = false;
			if(cashbackItem != null){
				int cashbackId = cashbackItem.getCashbackId();	
				// A positive cashback id in the grab reply means the grab succeeded.
				if(cashbackId > 0){//抢返现卡成功了
					showRedBtn(R.string.my_red_packet);
					toshowToast("恭喜您抢到领红包资格！");
					isGrabSuccess = true;
				}
			}
			if(!isGrabSuccess){//很遗憾，被人抢走了
				toshowToast("红包早已被抢光光！");
				// On a failed grab the round info is refreshed from the reply, so the countdown
				// targets the next round that the server reports.
				mCurGrabInfo = redPacket.getCurrent();
				mNextGrabInfo = redPacket.getNext();
				mSystemTime = redPacket.getSystime();
				if(redPacket.hasNext()){
					startCountDown(mNextGrabInfo.getTime() - mSystemTime);
				}else{
					showGrayBtn(R.string.packet_is_over,null);
				}
			}
		}
	}
	
	
	/**
	 * 开始倒计时
	 * 
	 * @param time
	 */
	private void startCountDown(long time) {
		// The first tick comes after one second and then every second. Each tick takes 1000 ms off
		// before messaging the handler.
		countDownTime = time;
		YLog.i(this,"countDownTime=" + countDownTime);
		if (mTimer != null)
			mTimer.cancel();
		mTimer = null;
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				countDownTime -= 1000;

				mHandler.sendEmptyMessage(0);
			}
		}, 1000, 1000);
	}
	
	class MyHandler extends Handler {
		public MyHandler() {
		}

		public MyHandler(Looper L) {
			super(L);
		}

		// 更新倒计时显示，倒计时结束后恢复可抢状态
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if (countDownTime > 0) {
				StringBuilder builder = new StringBuilder();
				// Worked example: 3,725,000 ms is 3725 s, giving hour 1, minute 125/60 = 2 and
				// second 125%60 = 5, shown as "01:02:05". Hours do not wrap at 24.
				int hourT = (int) ((countDownTime / 1000) / 3600);
				builder.append(hourT < 10 ? "0" + hourT : hourT + "");
				builder.append(":");
				int minuteT = (int) ((countDownTime / 1000) % 3600 / 60);
				builder.append(minuteT < 10 ? "0" + minuteT : minuteT + "");
				builder.append(":");
				int secondT = (int) ((countDownTime / 1000) % 3600 % 60);
				builder.append(secondT < 10 ? "0" + secondT : secondT + "");
				
				showGrayBtn(R.string.count_time,builder.toString());
				
			} else {
				// At zero or below the timer stops and the apply button returns, so the user can
				// grab the next round.
				if (mTimer != null)
					mTimer.cancel();
				mTimer = null;
				showRedBtn(R.string.click_to_apply);
			}
		}
	}
	
	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		// The load-more footer is reset first, whatever the outcome, so a failed page does not
		// leave the list stuck loading.
		mPullToRefreshEndlessListView.onLoadCompleted();
		if (data != null) {
			try {
				Quavanor mode = Quavanor.parseFrom(data);
				YLog.i(this, mode);
				ResponseStatus responseStatus = mode.getResponseStatus();
				// "00000" is the only code handled as success. Any other code shows the server's
				// message.
				if (responseStatus.getCode().equals("00000")) {
				 
				  if (requestCode ==  SUBMIT_CASH) {
					initSubmitCashView(mode);
				   }else if(requestCode == GET_CASH_HOUSE_LIST){
					   HouseOperate ho = mode.getHouseOperate();
					   	// Page 1 replaces the data and resets the adapter. Later pages are
					   	// appended to the existing rows.
					   	if (mPageIndex == 1) {
							mAdapter.setData(ho.getHousesList());
							mPullToRefreshEndlessListView.setAdapter(mAdapter);
						} else {
							mAdapter.addData(ho.getHousesList());
						}
						PageInfo pinfo = mode.getPageInfo();					
						mPageCount = CommonUtil.getPageCount(pinfo.getAllCount(),
								mPageSize);
						// When the last page has arrived, the list is told that everything is
						// loaded, so the load listener stops asking for more.
						if (mPageIndex == mPageCount) {
							if (mPullToRefreshEndlessListView != null) {
								mPullToRefreshEndlessListView.onLoadCompletedAll();
							}
						}
						
						if(pinfo.getAllCount() == 0){//没有数据
						     noDataView.setVisibility(View.VISIBLE);
						}
				   
				   }else if(requestCode == GET_CASH_INFO){//请求返现详情
					   initCashInfoView(mode);
				   }
				} else {
					toshowToast(responseStatus.getMsg());
					// Undoes the increment made in onLoad, so the failed page is requested again
					// on the next scroll.
					if (requestCode == GET_CASH_HOUSE_LIST)
						mPageIndex--;
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
				toshowToast("解析数据错误");
				if (requestCode == GET_CASH_HOUSE_LIST)
					mPageIndex--;
			} catch (Exception e) {
				toshowToast("解析数据错误");
			}
		} else {
			toshowToast("网络不可用");
			if (requestCode == GET_CASH_HOUSE_LIST)
				mPageIndex--;
		}
	}

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onProgressUpdate(int percent) {
		
	}
	
	/**
	 * 封装用户信息
	 * @return
	 */
	private Quavanor CashModel() {
		Quavanor.Builder builder = Quavanor.newBuilder();
		builder.setInterfaceType(Quavanor.InterfaceType.CASHBACK_OPERATE);
		CashbackOperate.Builder ca = CashbackOperate.newBuilder();
		ca.setCashbackOperateType(CashbackOperate.CashbackOperateType.APPLY_CASHBACK);
		// 封装用户信息
		UserOperate.Builder userop = UserOperate.newBuilder();
		UserOperate.User.Builder user = UserOperate.User.newBuilder();
		int userid = SharedUtil.getIntValue("user_id", -1);
		String sessionkeystr = SharedUtil.getStringValue("sessionkey",
				null);
		String phonestr = SharedUtil.getStringValue(
				("username"), null);
		user.setId(userid);
		user.setSessionKey(sessionkeystr);
		user.setPhone(phonestr);
		userop.setUser(user.build());
		builder.setUserOperate(userop);
		builder.setOsType(OsType.ANDROID);
		builder.setCashbackOperate(ca);
		return builder.build();
	}
	
	
	private void toLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("login_data", "MainCashActivity");
		startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Paired with registerBroadcast in initWedgets. Cancelling the timer stops ticks from
        // reaching the handler after the screen is gone.
        unregisterReceiver(parameterChanageReceiver);
		if (mTimer != null)
			mTimer.cancel();
	}
	
	QuavanorProtoc.Quavanor loadCashInfoData(){
		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();
		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.CASHBACK_OPERATE);
		//CashBackOperate
		CashbackOperateProtoc.CashbackOperate.Builder cb = CashbackOperateProtoc.CashbackOperate.newBuilder();
		cb.setCashbackOperateType(CashbackOperateProtoc.CashbackOperate.CashbackOperateType.SYS_INFO);
		builder.setCashbackOperate(cb);
		
		//City
		HouseOperate.City.Builder cityb = HouseOperate.City.newBuilder();
		cityb.setId(SharedUtil.getCurrentCityId());
		HouseOperate.Builder hb = HouseOperate.newBuilder();
		hb.setCity(cityb);
		builder.setHouseOperate(hb);
		
		// User id and session key are sent only when logged in. initCashInfoView then uses the
		// reply to choose between login and grab states.
		if(SharedUtil.isLogin()){//登陆了才传递该信息
			UserOperate.Builder uob = UserOperate.newBuilder();
			UserOperate.User.Builder ub = UserOperate.User.newBuilder();
			ub.setId(SharedUtil.getUserId());
			ub.setSessionKey(SharedUtil.getSessionKey());
			uob.setUser(ub);
			builder.setUserOperate(uob);
		}
		return builder.build();
	}
	
	QuavanorProtoc.Quavanor loadSubmitCashData(){
		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();
		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.CASHBACK_OPERATE);
		//CashBackOperate
		CashbackOperateProtoc.CashbackOperate.Builder cb = CashbackOperateProtoc.CashbackOperate.newBuilder();
		cb.setCashbackOperateType(CashbackOperateProtoc.CashbackOperate.CashbackOperateType.GRAB_RED_PACKET);
		builder.setCashbackOperate(cb);
		
		//City
		HouseOperate.City.Builder cityb = HouseOperate.City.newBuilder();
		cityb.setId(SharedUtil.getCurrentCityId());
		HouseOperate.Builder hb = HouseOperate.newBuilder();
		hb.setCity(cityb);
		builder.setHouseOperate(hb);
		
		// The grab request always carries the user, because grabbing is offered only through the
		// apply action.
		UserOperate.Builder uob = UserOperate.newBuilder();
		UserOperate.User.Builder ub = UserOperate.User.newBuilder();
		ub.setId(SharedUtil.getUserId());
		ub.setSessionKey(SharedUtil.getSessionKey());
		uob.setUser(ub);
		builder.setUserOperate(uob);
		
		builder.setOsType(OsType.ANDROID);
		
		return builder.build();
	}
	
	private void savacashbackid(int cashbackid) {//保存返现id
		SharedUtil.saveIntValue("cashbackid", cashbackid);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Any countdown is dropped here, because the fresh info request below decides again
		// whether one should run.
		if(mTimer != null)
			mTimer.cancel();
		mTimer = null;
		Quavanor quavanor = loadCashInfoData();
		new NetAsyncTask(this, this, GET_CASH_INFO).execute(quavanor);
	}
	
	@Override
	public void refreshNetError() {
		// Retries the same info request that onResume sends.
		Quavanor quavanor = loadCashInfoData();
		new NetAsyncTask(this, this, GET_CASH_INFO).execute(quavanor);
	}
	
}
