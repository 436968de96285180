/*
 * Shows server search results for the keyword passed in INTENT_DATA, one page at a time, sent and
 * received as protobuf messages through NetAsyncTask. initWedgets asks for page 1, and the list's
 * load callback asks for the next page while pages remain. onPostExecute handles every reply: it
 * parses it, replaces or appends the adapter data and works out mPageCount from the total. The
 * request side and the reply side share mPageIndex. Each failed reply steps it back so the next
 * load asks for that page again.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.InterfaceType;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.PageInfo;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.ResponseStatus;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.City;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.HouseOperateType;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.Search;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.NewHouseAdapter;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.google.protobuf.InvalidProtocolBufferException;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SearchResultActivity extends YunActivity implements NetCallback {
	/**
	 * Extra key for the keyword; SearchHouseActivity puts the keyword under it.
	 */
	public static final String INTENT_DATA = "search_result";
	String mSearchStr;
	PullToRefreshEndlessListView mPullToRefreshListView;
	NewHouseAdapter mAdapter;
	TextView mSearchTV;
	/**
	 * mPageIndex is the 1-based page last asked for, stepped back when its reply fails so the next
	 * load asks again. mPageCount stays 0 until the first response arrives, so onLoad cannot
	 * request more pages before then.
	 */
	int mPageIndex = 1;
	int mPageCount = 0;
	/**
	 * Sent as the page size in every request and used to turn the total count into a page count.
	 */
	int mPageSize = 10;
	View noDataView;
	@Override
	protected int getLayoutId() {
		return R.layout.nearly_house_activity;
	}

	@Override
	protected void initWedgets() {
		titleLayout.createTitleText(R.string.title_search_result, null);
		titleLayout.showBackIcon(this);

		mSearchTV = (TextView) findViewById(R.id.nearly_house_name);
		mAdapter = new NewHouseAdapter(this);
		mPullToRefreshListView = (PullToRefreshEndlessListView) findViewById(R.id.pull_refresh_list);
		mPullToRefreshListView.setRefreshLabel("下拉重新搜索", "释放搜索", "楼盘搜索中", Color.BLACK);
		mPullToRefreshListView.setAdapter(mAdapter);
		// Pulling is turned off; more pages come only through the load listener set in
		// initListens.
		mPullToRefreshListView.setMode(Mode.DISABLED);
		
		noDataView = findViewById(R.id.no_data_view);
		noDataView.setVisibility(View.GONE);
		
		// Without a keyword no request is sent and the list stays empty.
		if (getIntent() != null) {
			mSearchStr = getIntent().getStringExtra(INTENT_DATA);
			if (!TextUtils.isEmpty(mSearchStr)) {
				mSearchTV.setText(mSearchStr);
				mPageIndex = 1;
				mPageCount = 0;
				Quavanor mode = loadPBData(mSearchStr, mPageIndex);
				// Every request uses request code 0, and onPostExecute does not look at it.
				NetAsyncTask task = new NetAsyncTask(this, this, 0);
				task.execute(mode);
			}
		}

	}

	@Override
	protected void initListens() {
		mPullToRefreshListView.setOnLoadListener(new OnLoadListener() {

			@Override
			public void onLoad() {
				// Short-circuit leaves mPageIndex alone until the first reply sets mPageCount.
				// After that each call adds one, and a request goes out only while the index is
				// within the count. For example, with 3 pages, calls at index 1 and 2 fetch pages
				// 2 and 3.
				if (mPageCount > 0 && ++mPageIndex <= mPageCount) {
					Quavanor mode = loadPBData(mSearchStr, mPageIndex);
					NetAsyncTask task = new NetAsyncTask(SearchResultActivity.this, SearchResultActivity.this, 0);
					task.execute(mode);
				}
			}
		});
		
		mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions are one ahead of adapter indexes, so position 1 is item 0; items
				// that are not House are ignored.
				Object object = mAdapter.getItem(position - 1);
				if (object instanceof House) {

					//友盟统计
					HashMap<String, String> map = new HashMap<String, String>();
					// An analytics event is logged with type search_list before the detail screen
					// opens.
					map.put("type", "search_list");
					MobclickAgent.onEvent(mContext, "click_com", map);

					Intent intent = new Intent(SearchResultActivity.this, HouseDetailActivity.class);
					intent.putExtra("house_detail_data", mAdapter.getItem(position - 1));
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * Wraps the keyword in a HOUSE_OPERATE envelope for a SEARCH_HOUSE operation, with the city id
	 * saved in SharedUtil, search key -1, and the given page index and mPageSize as page info.
	 */
	private Quavanor loadPBData(String value, int pageIndex) {
		Quavanor.Builder fanDingBuilder = Quavanor.newBuilder();
		fanDingBuilder.setInterfaceType(InterfaceType.HOUSE_OPERATE);
		HouseOperate.Builder houseOperateBuilder = HouseOperate.newBuilder();
		houseOperateBuilder.setHouseOperateType(HouseOperateType.SEARCH_HOUSE);

		City.Builder cityBuilder = City.newBuilder();
		cityBuilder.setId(SharedUtil.getCurrentCityId());
		houseOperateBuilder.setCity(cityBuilder);

		Search.Builder searchBuilder = Search.newBuilder();
		searchBuilder.setSearchKey(value);
		searchBuilder.setKey(-1);
		houseOperateBuilder.setSearch(searchBuilder);

		PageInfo.Builder pageInfoBuilder = PageInfo.newBuilder();
		pageInfoBuilder.setPageIndex(pageIndex);
		pageInfoBuilder.setPageSize(mPageSize);
		fanDingBuilder.setPageInfo(pageInfoBuilder);
		fanDingBuilder.setHouseOperate(houseOperateBuilder);

		YLog.i(this, fanDingBuilder.build());
		return fanDingBuilder.build();
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onProgressUpdate(int precent) {

	}

	@Override
	public void onPostExecute(byte[] result, int requestCode) {
		// The list's loading state is ended first, whether the reply succeeded or failed.
		mPullToRefreshListView.onLoadCompleted();
		if (result == null) {
			showNetException();
			mPageIndex--;
		} else {
			try {
				Quavanor mode = Quavanor.parseFrom(result);
				YLog.i(this, mode);
				if (mode == null) {
					toshowToast("数据解析错误");
				} else {
					if (mode.getInterfaceType() == InterfaceType.HOUSE_OPERATE) {
						ResponseStatus rs = mode.getResponseStatus();
						// Any code other than "00000", a missing one included, counts as failure:
						// the server's message is shown and the page is stepped back.
						if (rs.getCode() == null || !rs.getCode().equals("00000")) {
							Toast.makeText(this, rs.getMsg(), Toast.LENGTH_LONG).show();
							mPageIndex--;
						} else {
							HouseOperate data = mode.getHouseOperate();
							if (data != null) {
								// Page 1 replaces the data and attaches the adapter again; later
								// pages are appended.
								if (mPageIndex == 1) {
									mAdapter.setData(data.getHousesList());
									mPullToRefreshListView.setAdapter(mAdapter);
								} else {
									mAdapter.addData(data.getHousesList());
								}

							}
							
							PageInfo pageInfo = mode.getPageInfo();
							if (pageInfo != null) {
								int count = pageInfo.getAllCount();
								// Ceiling division: 20 results give 2 pages, 21 give 3 and 0 give
								// 0.
								mPageCount = count % mPageSize == 0 ? count / mPageSize
										: count / mPageSize + 1;
								// When the last page has arrived, the list is told that nothing
								// more will load.
								if (mPageIndex == mPageCount) {
									mPullToRefreshListView.onLoadCompletedAll();
								}
							}

							if (pageInfo.getAllCount() == 0) {
								noDataView.setVisibility(View.VISIBLE);
							}

						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
				// A reply that cannot be parsed also steps the page back, with no message to the
				// user.
				mPageIndex--;
			}
		}

	}

}
