/*
 * Lets the user pick the current city. Setup starts location through LocateUtil and a CityThread
 * that polls the "city_data" flag in SharedUtil once a second. Once that flag is set, handler
 * message 0 loads the city list from CityDb and marks the saved city; location results arrive as
 * message 2. Picking a list row or tapping the located-city label stores the city id through
 * SharedUtil and calls toMain, which closes the page. local_cityName is shared by the location
 * callback and the handler, so the label shows whatever value is current when each message runs.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.ChangeCityAdapter;
import com.quavanor.mobile.fdd.db.CityBean;
import com.quavanor.mobile.fdd.db.CityDb;
import com.quavanor.mobile.fdd.util.CommonUtil;
import com.quavanor.mobile.fdd.util.LocateUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.view.FddDialog;
import com.quavanor.mobile.service.SynCityService;
import com.quavanor.mobile.service.SynHouseService;

import java.util.ArrayList;
import java.util.List;

public class ChangeCityActivity extends YunActivity implements LocateUtil.ILocation {
	private ProgressBar loadding;
	private TextView currentCity;
	private ListView list;
	private ChangeCityAdapter adapter;
	private List<CityBean> beans = new ArrayList<CityBean>();
	private LocateUtil locUtil;
	private CityDb db;
	private int cityID = 0;
	private CityBean tempCity;
	private FddDialog dialog;
	private boolean getCity = true;
	private String mIntentData = null;
	public static final String INTENT_DATA = "city_change" ;
	
	
	/**
	 * Poll counter for CityThread: starting at 1 with maxCheck 5, the loop checks the flag at most
	 * four times, about four seconds.
	 */
	private int count = 1;
	private String local_cityName = "正在定位";
	private int maxCheck = 5;
	private  boolean loc_success = false;
	/**
	 * The handler is bound to the thread that creates the activity, so messages sent from
	 * CityThread run there and can update views.
	 */
	public Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			
			switch (msg.what) {
				case 0:
					getCityList(cityID, local_cityName);
					break;
				case 1:
					currentCity.setText("定位失败");
					toshowToast("城市数据下载不完整");
					break;
				case 2:
					
					// The located name is shown only once the city data flag is set; before that,
					// the label shows the failure text.
					if(!SharedUtil.getBooleanValue("city_data",false)){
						currentCity.setText("定位失败");
					}else{
						currentCity.setText(local_cityName);
					}
					
					break;	
				default :
					break ;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.change_city;
	}

	@Override
	protected void initWedgets() {
		if(getIntent() != null){
			mIntentData = getIntent().getStringExtra(INTENT_DATA) ;
		}
		titleLayout.createTitleText(R.string.title_change_city,
				null);
		
		
		loadding = (ProgressBar) findViewById(R.id.loadding);
		currentCity = (TextView) findViewById(R.id.currentCity);
		currentCity.setOnClickListener(new BtnClick());
		currentCity.setText("正在定位");
		list = (ListView) findViewById(R.id.city_list);
		adapter = new ChangeCityAdapter(this);
		cityID = SharedUtil.getCurrentCityId();
		list.setAdapter(adapter);
		list.setOnItemClickListener(new CityItemClick());
		initLocal();
		db = new CityDb(this);
		finishWithDownAnim();
		CityThread ctd = new CityThread();
		ctd.start();
		
		if (!CommonUtil.isNetworkAvailable()) {
			showNetExcDialog();
			
		}
		
	}

	public void initLocal() {
		locUtil = new LocateUtil(this);
		locUtil.setILocation(this);
		locUtil.startLocate();
	}

	@Override
	protected void initListens() {

	}

	@Override
	protected void onDestroy() {
		locUtil.stopLocate();
		super.onDestroy();
	}

	public List<CityBean> getCityListData() {
		List<CityBean> cities = new ArrayList<CityBean>();
		 String[] citys = "深圳,上海,苏州,福州,重庆,大连,郑州".split(",");
		for (int i = 0; i < citys.length; i++) {
			CityBean bean = new CityBean();
			bean.setCityId(i);
			bean.setCityName(citys[i]);
			cities.add(bean);
		}
		return cities;
	}

	/**
	 * Marks the city whose id equals cityID as current and appends every row to beans, which
	 * CityItemClick later indexes by list position.
	 */
	public void getCityList(int cityID, String chooseCity) {
		List<Object> ds = db.findCityList();
		for(Object object : ds){
			CityBean city = (CityBean) object;
			if(city.getCityId() == cityID){
				city.setCurrent(true) ;
			}
			beans.add(city) ;
		}
		adapter.addData(beans);
		currentCity.setText(chooseCity);
	}

	public void toDownCity() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), SynCityService.class);
		startService(intent);
	}

	public void initList() {

	}

	class CityItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			boolean ischange = false ;
			// The saved id is read before the new one is stored, so ischange is true only when a
			// different city was picked.
			tempCity = beans.get(position);
			int cuid = SharedUtil.getCurrentCityId();
			view.findViewById(R.id.selectIco).setVisibility(View.VISIBLE);
			SharedUtil.setCurrentCityid(tempCity.getCityId());
			adapter.notifyDataSetChanged();
			if (tempCity.getCityId() != cuid) {
				ischange = true ;
			}
			toMain(ischange);
		}

	}

	
	class BtnClick implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			int id = view.getId();
			
			// The buttons of the dialog from showChangeCity also use this listener; they fall to
			// the default case, so for them it only dismisses the dialog.
			if(dialog != null)
				dialog.dismiss();
			
			switch (id) {
				case R.id.currentCity:
					
					// The label text is looked up by name in CityDb; when no city with an id of 0
					// or more matches, a toast is shown instead.
					CityBean currCityBean = db.getCityByLocName(currentCity.getText().toString());
					if(currCityBean != null && currCityBean.getCityId() >= 0){
						int cuid = SharedUtil.getCurrentCityId();
						tempCity = currCityBean;
						if(cuid != currCityBean.getCityId()){
							SharedUtil.setCurrentCityid(currCityBean.getCityId());
							toMain(true);
						}else{
							toMain(false);
						}
					}else{
						toshowToast("暂未开通，敬请期待");
					}
					break;

				default:
					break;
			}

		}

	}
	/**
	 * Without the INTENT_DATA extra, house sync starts and MainActivity opens even if the city is
	 * unchanged. With the extra, sync and the "change_city_action" broadcast happen only when
	 * isChange is true. The activity finishes in both cases.
	 */
	public void toMain(boolean isChange) {
		if(mIntentData == null){
			toDownHouseInfo();
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), MainActivity.class);
			startActivity(intent);
		}else{
			if(isChange){
				toDownHouseInfo();
				Intent intent = new Intent("change_city_action");
				sendBroadcast(intent);
			}
		}
		
		finish();
	}



	class CityThread extends Thread {
		@Override
		public void run() {

			while (count < maxCheck) {
				SystemClock.sleep(1000);
				boolean isOver = SharedUtil.getBooleanValue("city_data",false);

				if (isOver) {
					// Pushing count past maxCheck ends the loop as soon as the flag is seen.
					count = maxCheck + 1;
					Message.obtain(handler, 0).sendToTarget();
				} else {
					count++;
				}
			}

			// The flag is read once more after the loop, and message 1 is sent only if it is still
			// unset.
			boolean isOver = SharedUtil.getBooleanValue("city_data",false);
			if (!isOver) {
				Message.obtain(handler, 1).sendToTarget();
			}
		}
	}

	@Override
	public void Located(boolean isLocated, BDLocation location) {
		// A fix counts only with a non-empty city code; every "市" is stripped from the name before
		// message 2 shows it. A fix without a code just stores the failure text, which the label
		// shows when message 0 runs.
		if (isLocated) {

			loadding.setVisibility(View.GONE);
			locUtil.stopLocate();
			String code = location.getCityCode();
			if (code != null && !code.equals("")) {
				
				loc_success = true;
				local_cityName = location.getCity();
				if (local_cityName.contains("市")) {
					local_cityName = local_cityName.replaceAll("市", "");
				
				}
				Message.obtain(handler,2).sendToTarget();
				
				
				
			} else {
				loc_success = false;
				local_cityName = "定位失败";
				
			}
			
			
		}

	}

	
	public void toDownHouseInfo(){
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), SynHouseService.class);
		startService(intent);
	}
	
	public void showChangeCity(){
		dialog = new FddDialog(this,R.layout.bind_dialog,new int []{R.id.btn_delete_cancel,R.id.btn_delete_sure},new BtnClick());
		dialog.show();
		View v  = dialog.getView();
		v.findViewById(R.id.title).setVisibility(View.GONE);
		TextView contentV = (TextView) v.findViewById(R.id.dialog_message);
		contentV.setGravity(Gravity.CENTER);
		// tempCity must be set beforehand, because its name goes into the confirmation text.
		contentV.setText("是否切换到"+tempCity.getCityName()+"？");
		
	}
}
