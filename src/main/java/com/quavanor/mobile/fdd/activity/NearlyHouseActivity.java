/*
 * Shows a paged list of houses near the device's current location and reverse-geocoded address. A
 * pull on the list, or the automatic start 500 ms after setup, starts locating. Located stores the
 * coordinates, resets to page 1 and sends the request built by loadData through NetAsyncTask.
 * onPostExecute parses the protobuf reply and either replaces or appends adapter rows. Reaching
 * the list end calls onLoad, which asks for the next page while coordinates are known. mPageIndex,
 * mPageCount, mLat and mLng are shared by these callbacks, and a failed request moves mPageIndex
 * back by one.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.CashbackItem;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.HouseImage;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.NearlyHouseAdapter;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.CommonUtil;
import com.quavanor.mobile.fdd.util.LocateUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.google.protobuf.InvalidProtocolBufferException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearlyHouseActivity extends YunActivity implements LocateUtil.ILocation, NetCallback {


    PullToRefreshEndlessListView mPullToRefreshListView;
    NearlyHouseAdapter mAdapter;
    /**
     * Page currently shown or being requested, starting at 1; onLoad raises it before sending and
     * failed responses lower it again.
     */
    int mPageIndex = 1;
    int mPageSize = 10;
    /**
     * Stays 0 until the first successful response, and onLoad sends nothing while it is 0.
     */
    int mPageCount = 0;

    /**
     * Latitude and longitude as Double.toString text; both are null until a fix and again after a
     * failed fix, which stops paging.
     */
    String mLat = null;
    String mLng = null;

    TextView mLocateTV;

    /**
     * Becomes true after the first successful fix, so later failures keep the earlier address and
     * list on screen instead of the no-data view.
     */
    boolean isLastSuccess = false;

    private LocateUtil locUtil;

    View noDataView;

    /*
     * 刷新监听
     */
    PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            MobclickAgent.onEvent(mContext, "pull_refresh");
            YLog.i(this, "to onRefresh ");
            // Hides the no-data view and the address while a new fix is pending; Located shows the
            // address again once it arrives.
            noDataView.setVisibility(View.GONE);
            locUtil.startLocate();
            mLocateTV.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.nearly_house_activity;
    }

    @Override
    protected void initWedgets() {
        titleLayout.createTitleText(R.string.title_nearly_house, null);
        titleLayout.showBackIcon(this);
        finishWithLeftAnim();

        mLocateTV = (TextView) findViewById(R.id.nearly_house_name);

        mLocateTV.setVisibility(View.GONE);

        mAdapter = new NearlyHouseAdapter(this);

        mPullToRefreshListView = (PullToRefreshEndlessListView) findViewById(R.id.pull_refresh_list);
        mPullToRefreshListView.setRefreshLabel("重新定位", "释放定位", "正在定位", Color.BLUE);
        mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mPullToRefreshListView.setOnLoadListener(new OnLoadListener() {

            @Override
            public void onLoad() {
                // The condition short-circuits, so mPageIndex rises only when a page count is
                // known. For example, with mPageCount 3 and mPageIndex 2, it moves to 3 and page 3
                // is requested; at 3 it moves to 4, fails the check and nothing is sent.
                if (mPageCount > 0 && ++mPageIndex <= mPageCount && mLat != null && mLng != null) {
                    new NetAsyncTask(NearlyHouseActivity.this, NearlyHouseActivity.this, 0).execute(loadData(mLat,
                            mLng, mPageIndex));
                }
            }
        });

        locUtil = new LocateUtil(this);
        locUtil.setILocation(this);

        mPullToRefreshListView.setAdapter(mAdapter);

        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of adapter indices, so the adapter row is read at
                // position - 1. Only House rows open the detail screen.
                Object object = mAdapter.getItem(position - 1);
                if (object instanceof House) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("type", "nearby_list");
                    MobclickAgent.onEvent(mContext, "click_com", map);
                    Intent intent = new Intent(NearlyHouseActivity.this,
                            HouseDetailActivity.class);
                    intent.putExtra("house_detail_data", mAdapter.getItem(position - 1));
                    startActivity(intent);
                }
            }
        });

        noDataView = findViewById(R.id.no_data_view);

        noDataView.setVisibility(View.GONE);

        // The first locate starts 500 ms after setup. It shows the refresh header as if the user
        // had pulled.
        mPullToRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshListView.setRefreshing();
                // setRefreshing only shows the header; the listener runs on a user's pull alone
                mOnRefreshListener.onRefresh(mPullToRefreshListView);
            }
        }, 500);

    }

    @Override
    protected void initListens() {

    }

    @Override
    public void Located(boolean isLocated, BDLocation location) {
        // Locating stops after each callback, so every pull yields one fix. The refresh header
        // closes whether or not the fix succeeded.
        locUtil.stopLocate();
        mPullToRefreshListView.onRefreshComplete();
        mLocateTV.setVisibility(View.VISIBLE);

        if (isLocated) {
            isLastSuccess = true;
            mLocateTV.setText(location.getAddrStr());

            mLat = Double.toString(location.getLatitude());
            mLng = Double.toString(location.getLongitude());
            // A new fix restarts paging, so onPostExecute replaces the list rather than appending
            // to it.
            mPageIndex = 1;
            new NetAsyncTask(this, this, 0).execute(loadData(mLat, mLng, mPageIndex));
        } else {
            toshowToast("定位失败");
            if (!isLastSuccess) {
                mLocateTV.setText("定位失败");
                noDataView.setVisibility(View.VISIBLE);
            }
            mLat = null;
            mLng = null;
        }
    }

    /**
     * Builds ten in-memory sample House records with index-based id, name and price, so house i
     * costs 10000 × i, each with one cashback item and one image.
     */
    private List<House> testData() {

        List<House> dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            House.Builder builder = House.newBuilder();
            builder.setId(i);
            builder.setName("测试数据 = " + i);
            builder.setPrice(10000 * i);
            builder.setPropertyType("别墅 酒店式公寓");
            builder.setDistrict("宝安");
            builder.setAddress("示例路1号A区1栋1楼");
            builder.setSaleTelephone("13800000000");
            builder.setOpeningDate(System.currentTimeMillis());
            builder.setDecorateStatus("毛坯");
            builder.setDistrict("深圳宝安");
            builder.setBuildType("多层/高层/小高层");

            CashbackItem.Builder cashBuilder = CashbackItem.newBuilder();

            cashBuilder.setHouseName("");
            cashBuilder.setCashMoney("1000");

            builder.setCashbackItem(cashBuilder.build());

            HouseOperate.Activity.newBuilder().setTitle("售楼处优惠1万低5万");

            HouseImage.Builder imageBuilder = HouseImage.newBuilder();

            imageBuilder
                    .setImageUrl("http://img.example/images/sample_480x350.jpg");

            builder.addHouseImages(imageBuilder.build());

            YLog.i(this, builder.build());

            dataList.add(builder.build());
        }

        return dataList;
    }

    /**
     * Builds a nearby-houses request with interface type HOUSE_OPERATE and operate type
     * HOUSE_NEARBY. The coordinates go in as strings on a House message, the city id is read from
     * SharedUtil, and the page info holds mPageSize (10) and the given page index.
     */
    public Quavanor loadData(String mapLat, String mapLng, int pageindex) {

        Quavanor.Builder builder = Quavanor.newBuilder();

        builder.setInterfaceType(Quavanor.InterfaceType.HOUSE_OPERATE);

        HouseOperate.Builder hOb = HouseOperate.newBuilder();
        hOb.setHouseOperateType(HouseOperate.HouseOperateType.HOUSE_NEARBY);

        House.Builder hb = House.newBuilder();
        hb.setMapLat(mapLat);
        hb.setMapLng(mapLng);

        hOb.setHouse(hb);

        HouseOperate.City.Builder cb = HouseOperate.City.newBuilder();
        cb.setId(SharedUtil.getCurrentCityId());
        hOb.setCity(cb);

        builder.setHouseOperate(hOb);

        Quavanor.PageInfo.Builder pb = Quavanor.PageInfo.newBuilder();
        pb.setPageSize(mPageSize);
        pb.setPageIndex(pageindex);
        builder.setPageInfo(pb);
        Quavanor fdd = builder.build();
        YLog.i(this, fdd);
        return fdd;
    }

    /**
     * 获取请求结果
     */
    @Override
    public void onPostExecute(byte[] data, int requestCode) {
        // Clears the load-more footer first, so it stops on success, parse failure and network
        // failure alike.
        mPullToRefreshListView.onLoadCompleted();
        if (data != null) {
            try {

                Quavanor mode = Quavanor.parseFrom(data);
                YLog.i(this, mode);
                Quavanor.ResponseStatus status = mode.getResponseStatus();
                if (status.getCode().equals("00000")) {
                    HouseOperate ho = mode.getHouseOperate();
                    // Page 1 replaces the adapter data and sets the adapter again; any later page
                    // appends to the rows already shown.
                    if (mPageIndex == 1) {
                        mAdapter.setData(ho.getHousesList());
                        mPullToRefreshListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.addData(ho.getHousesList());
                    }
                    Quavanor.PageInfo pinfo = mode.getPageInfo();
                    // The page count is recomputed from the server's total on every successful
                    // response. When the page just loaded is the last one, the list is told no
                    // more pages exist.
                    mPageCount = CommonUtil.getPageCount(pinfo.getAllCount(), mPageSize);
                    if (mPageIndex == mPageCount && null != mPullToRefreshListView) {
                        mPullToRefreshListView.onLoadCompletedAll();
                    }

                    // The no-data view depends only on the server total, not on how many rows this
                    // page returned.
                    if (pinfo.getAllCount() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }

                } else {
                    toshowToast(status.getMsg());
                    // A rejected request lowers the index so the next onLoad asks for the same
                    // page. For example, if page 3 fails, the index goes back to 2 and the next
                    // load raises it to 3 again.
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
            showNetException();
            mPageIndex--;
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onProgressUpdate(int percent) {
    }

}
