/*
 * Shows a paged list of new houses for the current city, filtered by district and price.
 * initWedgets opens the databases, starts location, and builds the title, the filter popups and
 * the list, then requests page 1 and registers a city-change receiver. Every request comes from
 * loadData, which combines the shared mSearchBuilder filter with mPageIndex. onPostExecute parses
 * the protobuf reply and either replaces or appends the adapter data, then recomputes mPageCount
 * for endless loading. If the located city differs from the stored one, a dialog can switch
 * cities; confirming it broadcasts "change_city_action", and the receiver then reloads the title,
 * the filters and the data.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.NewHouseAdapter;
import com.quavanor.mobile.fdd.adapter.Searchadapter;
import com.quavanor.mobile.fdd.bean.PriceBean;
import com.quavanor.mobile.fdd.db.CityBean;
import com.quavanor.mobile.fdd.db.CityDb;
import com.quavanor.mobile.fdd.db.PriceDb;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.AndroidUtils;
import com.quavanor.mobile.fdd.util.CommonUtil;
import com.quavanor.mobile.fdd.util.LocateUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.fdd.view.FddDialog;
import com.quavanor.mobile.fdd.view.MaxListView;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.google.protobuf.InvalidProtocolBufferException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements LocateUtil.ILocation to receive Located and NetCallback to receive request results.
 * Every request uses request code 0, so onPostExecute tells a first page from a later one by
 * mPageIndex, not by the code.
 */
public class MainHouseActivity extends YunActivity implements LocateUtil.ILocation, NetCallback {
    /**
     * Tags stored on the title views and read back in titleOnClickListener to choose which screen
     * to open.
     */
    private static final int TO_CHANGE_CITY_TAG = 1;
    private static final int TO_NEARLY_HOUSE_TAG = 2;
    private static final int TO_SEARCH_HOUSE_TAG = 3;
    LinearLayout mAreaLayout;
    LinearLayout mPriceLayout;
    private TextView searchAreaText = null;
    private TextView searchPriceText = null;
    private PopupWindow searchAreaPop = null;
    private PopupWindow searchPricePop = null;
    PullToRefreshEndlessListView mPullToRefreshEndlessListView;
    NewHouseAdapter mAdapter;
    /**
     * One-based page being requested. refreshData resets it to 1, onLoad increments it before
     * sending, and a parse or server-status failure decrements it so the next scroll asks for the
     * same page again.
     */
    int mPageIndex = 1;
    int mPageSize = 10;
    /**
     * Stays 0 until the first successful response; while it is 0, onLoad sends nothing.
     */
    int mPageCount = 0;
    /**
     * Districts of the current city in the same order as the area popup rows after the leading
     * "不限" row, so row n maps to index n - 1.
     */
    List<CityBean> mAreaList = new ArrayList<CityBean>();
    MaxListView areaListView;
    MaxListView priceListView;
    private CityDb mCityDB;
    private CityDb mCityDb;
    private PriceDb mPriceDb;
    /**
     * Prices in the same order as the price popup rows after the leading "不限" row.
     */
    List<PriceBean> mPriceList = new ArrayList<>();
    /**
     * Filter shared by every page request; -1 for district id or key means no filter. Popup taps
     * change it in place and then call refreshData, so later pages keep the same filter.
     */
    HouseOperateProtoc.HouseOperate.Search.Builder mSearchBuilder = HouseOperateProtoc.HouseOperate.Search.newBuilder();
    private View noDataView;
    private ParameterChanageReceiver parameterChanageReceiver;

    private LocateUtil locUtil;

    /**
     * True once the change-city dialog has been shown. It is saved and restored with instance
     * state so a recreated activity does not offer the dialog again.
     */
    private boolean hasLocal = false;

    @Override
    protected int getLayoutId() {
        return R.layout.main_house_activity;
    }

    @Override
    protected void initWedgets() {
        // initSearchBar reads mCityDB and mPriceDb, so both must exist before it runs.
        if (mCityDB == null) {
            mCityDB = new CityDb(this);
        }
        if (mPriceDb == null) {
            mPriceDb = new PriceDb(this);
        }
        // Both filters start cleared; initSearchBar clears them again after building the popups.
        mSearchBuilder.setDistrictId(-1);
        mSearchBuilder.setKey(-1);

        //百度定位
        locUtil = new LocateUtil(this);
        locUtil.setILocation(this);
        // Located arrives asynchronously and stops the locator itself, so location runs alongside
        // the first page load.
        locUtil.startLocate();

        initTitle();
        initSearchBar();
        initListView();
        // Must be found before refreshData, which hides it.
        noDataView = findViewById(R.id.no_data_view);
        // Without a network no request is sent; refreshNetError later retries through refreshData.
        if (CommonUtil.isNetworkAvailable()) {
            refreshData();
        } else {
            showNetException();
        }
        // Registered last and unregistered in onDestroy.
        registerBroadcast();
    }

    @Override
    public void refreshNetError() {
        // Reloads from page 1 before the base class handles its own error state.
        refreshData();
        super.refreshNetError();
    }

    public void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // Must match the action sent by DialogBtnClick and checked in ParameterChanageReceiver.
        intentFilter.addAction("change_city_action");
        parameterChanageReceiver = new ParameterChanageReceiver();
        registerReceiver(parameterChanageReceiver, intentFilter);
    }

    /**
     * Re-reads the current city id from SharedUtil, retitles the screen and rebuilds both popups
     * from that city's districts and prices, which also clears the filters. It then reloads page
     * 1.
     */
    public void initDataForChangeCity() {
        if (mCityDb == null) {
            mCityDb = new CityDb(this);
        }
        String cityName = mCityDb.getNameById(SharedUtil.getCurrentCityId());
        titleLayout.initTitle(cityName);
        initSearchBar();
        refreshData();
    }

    private void initListView() {
        mPullToRefreshEndlessListView = (PullToRefreshEndlessListView) findViewById(R.id.pull_refresh_list);
        // Pull-down refresh is off; more rows load only through the endless OnLoadListener at the
        // bottom.
        mPullToRefreshEndlessListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullToRefreshEndlessListView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad() {
                // Because of short-circuiting, mPageIndex advances only once mPageCount is known.
                // For example, with mPageIndex 1 and mPageCount 3, it becomes 2 and page 2 is
                // requested.
                if ((mPageCount > 0) && (++mPageIndex <= mPageCount)) {
                    new NetAsyncTask(MainHouseActivity.this, MainHouseActivity.this, 0).execute(loadData(mPageIndex));
                }

            }
        });
        mAdapter = new NewHouseAdapter(this);
        mPullToRefreshEndlessListView.setAdapter(mAdapter);
        mPullToRefreshEndlessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The code treats list positions as one ahead of adapter indexes, so position 1 is
                // adapter item 0.
                Object object = mAdapter.getItem(i - 1);

                // Only House items open the detail screen; taps on any other item are ignored.
                if (object instanceof HouseOperateProtoc.HouseOperate.House) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("type","com_home");
                    MobclickAgent.onEvent(mContext, "click_com",map);
                    Intent intent = new Intent(MainHouseActivity.this, HouseDetailActivity.class);
                    // The whole House message is passed to HouseDetailActivity under
                    // "house_detail_data".
                    intent.putExtra("house_detail_data", mAdapter.getItem(i - 1));
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * All three title views carry an Integer tag and share titleOnClickListener, which switches on
     * the tag.
     */
    private void initTitle() {
        if (mCityDb == null) {
            mCityDb = new CityDb(this);
        }
        String cityName = mCityDb.getNameById(SharedUtil.getCurrentCityId());
        // The title text shows the name looked up for the stored current city id.
        View view = titleLayout.createTitleText(R.string.title_new_house, cityName);
        view.setTag(TO_CHANGE_CITY_TAG);
        view.setOnClickListener(titleOnClickListener);

        ImageButton leftImageBtn = titleLayout.createLeftIBtn(R.drawable.local_btn_normal);
        leftImageBtn.setTag(TO_NEARLY_HOUSE_TAG);
        leftImageBtn.setOnClickListener(titleOnClickListener);

        ImageButton rightImageBtn = titleLayout.createRightIBtn(R.drawable.search_btn_normal);
        rightImageBtn.setTag(TO_SEARCH_HOUSE_TAG);
        rightImageBtn.setOnClickListener(titleOnClickListener);
    }

    /**
     * Builds both filter popups from the database for the current city and resets their labels. It
     * runs at start and again after every city change.
     */
    private void initSearchBar() {
        RelativeLayout searchAreaLayout = (RelativeLayout) findViewById(R.id.search_area_layout);
        RelativeLayout searchPriceLayout = (RelativeLayout) findViewById(R.id.search_price_layout);
        searchAreaText = (TextView) findViewById(R.id.search_area_text);
        searchAreaText.setText(R.string.house_search_area_text);
        searchPriceText = (TextView) findViewById(R.id.search_price_text);
        searchPriceText.setText(R.string.house_search_price_text);

        // Row 0 of each popup is "不限", so real entries start at row 1.
        mAreaList = mCityDB.getAreaById(SharedUtil.getCurrentCityId());
        mAreaLayout = (LinearLayout) mInflater.inflate(R.layout.pop_window_list, null);
        areaListView = (MaxListView) mAreaLayout.findViewById(R.id.max_listview);
        List<String> areaArray = getArea(mAreaList);
        // getArea always returns a list, so this branch always runs.
        if (areaArray != null) {
            final Searchadapter mSAdapter = new Searchadapter(this);
            mSAdapter.setData(areaArray);
            areaListView.setAdapter(mSAdapter);
            mAreaLayout.setGravity(Gravity.LEFT);
            searchAreaPop = createSearchPopWindow(mAreaLayout, searchAreaLayout);
            areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
                    MobclickAgent.onEvent(mContext, "click_regin");
                    mSAdapter.setSelected(position);
                    if(mSearchBuilder == null){
                        mSearchBuilder = HouseOperateProtoc.HouseOperate.Search.newBuilder();
                    }
                    // Position 0 clears the district filter with -1. Position 3, for example, uses
                    // the city id of mAreaList.get(2) as the district id.
                    if(position == 0){
                        searchAreaText.setText(R.string.house_search_area_text);
                        mSearchBuilder.setDistrictId(-1);
                    }else{
                        mSearchBuilder.setDistrictId(mAreaList.get(position - 1).getCityId());
                        CheckedTextView tv = (CheckedTextView) view.findViewById(R.id.list_item_tv);
                        // The label copies the text of the tapped row.
                        searchAreaText.setText(tv.getText());
                    }

                    // refreshData restarts at page 1 with the new district and the current price
                    // filter.
                    searchAreaPop.dismiss();
                    refreshData();
                }
            });
        }

        mPriceList = mPriceDb.getPriceList(SharedUtil.getCurrentCityId());
        List<String> priceArray = getPriceStr(mPriceList);
        mPriceLayout = (LinearLayout) mInflater.inflate(R.layout.pop_window_list, null);
        priceListView = (MaxListView) mPriceLayout.findViewById(R.id.max_listview);
        if (priceArray != null) {
            final Searchadapter mPAdapter = new Searchadapter(this);
            mPriceLayout.setGravity(Gravity.RIGHT);
            mPAdapter.setData(priceArray);
            priceListView.setAdapter(mPAdapter);
            searchPricePop = createSearchPopWindow(mPriceLayout, searchPriceLayout);
            priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
                    MobclickAgent.onEvent(mContext, "click_price");
                    // Same row mapping as the area popup: row 0 clears the key, and row n uses the
                    // priceId of mPriceList.get(n - 1).
                    mPAdapter.setSelected(position);
                    searchPricePop.dismiss();
                    if(mSearchBuilder == null){
                        mSearchBuilder = HouseOperateProtoc.HouseOperate.Search.newBuilder();
                    }
                    if(position == 0){
                        mSearchBuilder.setKey(-1);
                        searchPriceText.setText(R.string.house_search_price_text);
                    }else{
                        CheckedTextView tv = (CheckedTextView) view.findViewById(R.id.list_item_tv);
                        searchPriceText.setText(tv.getText());
                        mSearchBuilder.setKey(mPriceList.get(position - 1).priceId);
                    }
                    // Reloads from page 1 with the new price key and the current district.
                    refreshData();
                }
            });
        }
        // Both filters are cleared every time the bar is rebuilt, matching the default labels set
        // above and the fresh adapters with no row selected.
        if(mSearchBuilder == null){
            mSearchBuilder = HouseOperateProtoc.HouseOperate.Search.newBuilder();
        }
        mSearchBuilder.setDistrictId(-1);
        mSearchBuilder.setKey(-1);
    }

    /**
     * Hides the empty-state view, shows progress and resets to page 1. That makes onPostExecute
     * replace the adapter data instead of appending to it.
     */
    public void refreshData() {
        noDataView.setVisibility(View.GONE);
        toShowProgressMsg("数据加载中……");
        mPageIndex = 1;
        new NetAsyncTask(this, this, 0).execute(loadData(mPageIndex));
    }

    /**
     * 配置区域信息
     */
    private List<String> getArea(List<CityBean> citys) {
        // The leading "不限" entry makes row 0 mean no district filter.
        List<String> res = new ArrayList<String>();
        res.add("不限");
        for (CityBean city : citys) {
            res.add(city.getCityName());
        }
        return res;
    }

    private List<String> getPriceStr(List<PriceBean> prices) {
        List<String> res = new ArrayList<String>();
        // The leading "不限" entry makes row 0 mean no price filter.
        res.add("不限");
        for (PriceBean price : prices) {
            res.add(price.priceName);
        }
        return res;
    }

    /**
     * The popup is created once per rebuild and fills its parent. Each tap on the bar element
     * shows it below that element through AndroidUtils.showPopDown.
     */
    private PopupWindow createSearchPopWindow(View view, View parentView) {
        final PopupWindow popupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.showPopDown(popupWindow, v, null);
            }
        });
        return popupWindow;
    }

    @Override
    protected void initListens() {
    }

    private List<HouseOperateProtoc.HouseOperate.House> testData() {
        List<HouseOperateProtoc.HouseOperate.House> dataList = new ArrayList<HouseOperateProtoc.HouseOperate.House>();
        for (int i = 0; i < 10; ++i) {
            HouseOperateProtoc.HouseOperate.House.Builder builder = HouseOperateProtoc.HouseOperate.House.newBuilder();
            builder.setId(i);
            builder.setName("测试数据 = " + i);
            builder.setPrice(10000 * i);
            builder.setPropertyType("别墅 酒店式公寓");
            builder.setDistrict("宝安");
            builder.setAddress("示例路1号示例大厦5楼");
            builder.setSaleTelephone("13800000000");
            builder.setOpeningDate(System.currentTimeMillis());
            builder.setDecorateStatus("毛坯");
            builder.setDistrict("深圳宝安");
            builder.setBuildType("多层/高层/小高层");

            CashbackOperateProtoc.CashbackOperate.CashbackItem.Builder cashBuilder = CashbackOperateProtoc.CashbackOperate.CashbackItem.newBuilder();
            cashBuilder.setHouseName("");
            cashBuilder.setCashMoney("1000");
            builder.setCashbackItem(cashBuilder.build());
            HouseOperateProtoc.HouseOperate.Activity.Builder activityBuilder = HouseOperateProtoc.HouseOperate.Activity.newBuilder();
            activityBuilder.setTitle("售楼处优惠1万低5万");
            HouseOperateProtoc.HouseOperate.HouseImage.Builder imageBuild = HouseOperateProtoc.HouseOperate.HouseImage.newBuilder();
            imageBuild.setImageUrl("http://img.example/images/sample_480x350.jpg");
            builder.addHouseImages(imageBuild.build());
            YLog.i(this, builder.build());
            dataList.add(builder.build());
        }
        return dataList;
    }

    /**
     * Wraps a SEARCH_HOUSE operation in the envelope with the page index, mPageSize and the
     * current city. Passing the builder to setSearch stores a built copy of the filter as it
     * stands at this call.
     */
    public Quavanor loadData(int pageIndex) {
        final Quavanor.Builder builder = Quavanor.newBuilder();
        builder.setInterfaceType(Quavanor.InterfaceType.HOUSE_OPERATE);
        Quavanor.PageInfo.Builder pb = Quavanor.PageInfo.newBuilder();
        pb.setPageIndex(pageIndex);
        pb.setPageSize(mPageSize);
        builder.setPageInfo(pb);
        HouseOperateProtoc.HouseOperate.Builder hop = HouseOperateProtoc.HouseOperate.newBuilder();
        hop.setHouseOperateType(HouseOperateProtoc.HouseOperate.HouseOperateType.SEARCH_HOUSE);
        hop.setSearch(mSearchBuilder);
        HouseOperateProtoc.HouseOperate.City.Builder cb = HouseOperateProtoc.HouseOperate.City.newBuilder();
        // The city id is read at request time, so every page follows the currently stored city.
        cb.setId(SharedUtil.getCurrentCityId());
        hop.setCity(cb);
        builder.setHouseOperate(hop);
        Quavanor mode = builder.build();
        YLog.i(this, mode);
        return mode;
    }

    @Override
    public void onPostExecute(byte[] result, int requestCode) {
        // The progress message and the list's loading state are closed for every result, whether
        // it succeeded or failed.
        toCloseProgressMsg();
        mPullToRefreshEndlessListView.onLoadCompleted();
        if (result != null) {
            try {
                Quavanor mode = Quavanor.parseFrom(result);
                YLog.i(this, mode);
                Quavanor.ResponseStatus status = mode.getResponseStatus();
                // Only a status code of "00000" counts as success. Any other code shows the server
                // message and rolls mPageIndex back.
                if (status.getCode().equals("00000")) {
                    HouseOperateProtoc.HouseOperate ho = mode.getHouseOperate();
                    // Page 1 replaces the data and sets the adapter again; later pages append.
                    if (mPageIndex == 1) {
                        mAdapter.setData(ho.getHousesList());
                        mPullToRefreshEndlessListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.addData(ho.getHousesList());
                    }
                    Quavanor.PageInfo pinfo = mode.getPageInfo();
                    // Computed from the total count and page size, then used by onLoad to decide
                    // whether another page exists.
                    mPageCount = CommonUtil.getPageCount(pinfo.getAllCount(), mPageSize);
                    // When the page just loaded is the last one, the list stops asking for more.
                    if ((mPageIndex == mPageCount) && (mPullToRefreshEndlessListView != null)) {
                        //全部加载完毕
                        mPullToRefreshEndlessListView.onLoadCompletedAll();
                    }
                    // The empty-state view depends on the total count, not on the size of this
                    // page.
                    if (pinfo.getAllCount() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                } else {
                    toshowToast(status.getMsg());
                    mPageIndex--;
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                toshowToast("解析数据错误");
                mPageIndex--;
            } catch (Exception e) {
                toshowToast("解析数据错误");
            }
        } else {
            toshowToast("网络不可用");
            showNetException();
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    @Override
    public void Located(boolean isLocated, BDLocation location) {
        // Location stops after the first callback, whether it succeeded or not.
        locUtil.stopLocate();
        if (isLocated) {
            String locCityName = location.getCity();
            // The located city is matched by name; a name with no match in the database is
            // ignored.
            CityBean bean = mCityDB.getCityByLocName(locCityName);
            if (bean != null) {
                int cityId = SharedUtil.getCurrentCityId();
                if (bean.getCityId() != cityId) {
                    // The first time a mismatch is seen, the flag is cleared without a prompt.
                    // Later mismatches prompt once per activity, guarded by hasLocal.
                    boolean isfirst = SharedUtil.getBooleanValue("is_frist_in", true);
                    if (isfirst) {
                        //第一次进入不提示
                        SharedUtil.saveBooleanValue("is_frist_in", false);
                    } else {
                        if (!hasLocal) {
                            showChangeCityDialog(bean);
                            hasLocal = true;
                        }
                    }

                }

            }
            YLog.i(this, "");
        }
    }

    /**
     * The dialog's two buttons are handled by DialogBtnClick, and the message is built from the
     * located city's name.
     */
    public void showChangeCityDialog(CityBean bean) {
        dialog = new FddDialog(this,
                R.layout.bind_dialog,
                new int[]{R.id.btn_delete_cancel, R.id.btn_delete_sure},
                new DialogBtnClick(bean));
        dialog.show();
        View v = dialog.getView();
        v.findViewById(R.id.title).setVisibility(View.GONE);
        TextView contentV = (TextView) v.findViewById(R.id.dialog_message);
        contentV.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        contentV.setText("定位为" + bean.getCityName() + "市,是否切换？");
    }

    /**
     * Shared with DialogBtnClick, which dismisses it on any button.
     */
    private FddDialog dialog;

    /**
     * Dismisses the dialog on any button. On confirm it stores the located city id and broadcasts
     * "change_city_action", which ParameterChanageReceiver turns into a full reload; cancel does
     * nothing more.
     */
    class DialogBtnClick implements View.OnClickListener {

        CityBean bean;

        public DialogBtnClick(CityBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (dialog != null) {
                dialog.dismiss();
            }
            switch (id) {
                case R.id.btn_delete_sure:
                    if (bean != null) {
                        SharedUtil.setCurrentCityid(bean.getCityId());
                     }
                    // The broadcast is sent even when bean is null, in which case the stored city
                    // id is unchanged.
                    Intent intent = new Intent("change_city_action");
                    sendBroadcast(intent);
                    break;
                case R.id.btn_delete_cancel:

                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves focus to the list each time the screen resumes.
        mPullToRefreshEndlessListView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in registerBroadcast.
        unregisterReceiver(parameterChanageReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        YLog.i(this, "onSaveInstanceState");
        // Persisted so a recreated activity does not show the change-city dialog again.
        outState.putBoolean("hasLocal", hasLocal);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        YLog.i(this, "onRestoreInstanceState");
        hasLocal = savedInstanceState.getBoolean("hasLocal");
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * Reacts only to "change_city_action" and reloads everything for the newly stored city.
     */
    private class ParameterChanageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("change_city_action")) {
                initDataForChangeCity();
            }
        }
    }
    private View.OnClickListener titleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set in initTitle, and every view using this listener carries an Integer
            // tag, so the cast holds.
            int tag = (Integer) v.getTag();
            YLog.i(this,tag);
            Intent intent;
            switch (tag) {
                case TO_CHANGE_CITY_TAG:
                    //跳转到换城市界面
                    intent = new Intent(MainHouseActivity.this, ChangeCityActivity.class);
                    // The "city_change" extra carries this activity's name to ChangeCityActivity.
                    intent.putExtra("city_change", "MainHouseActivity");
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_down_in,R.anim.none);
                    break;
                case TO_NEARLY_HOUSE_TAG:
                    // Each title action records its own analytics event before opening its screen.
                    MobclickAgent.onEvent(mContext, "click_nearby");
                    intent = new Intent(MainHouseActivity.this, NearlyHouseActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right_in,R.anim.none);
                    break;
                case TO_SEARCH_HOUSE_TAG:
                    MobclickAgent.onEvent(mContext, "click_search");
                    intent = new Intent(MainHouseActivity.this, SearchHouseActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right_in,R.anim.none);
                    break;
            }
        }
    };


}
