/*
 * Lists the signed-in user's own photo comments, each labelled with its house name, and opens the
 * house detail screen when that name is tapped. initData reads the user id, session key and device
 * id from SharedUtil, shows a loading dialog and sends a MY_COMMENT request for the current page.
 * The reply arrives in onPostExecute, which closes the dialog and hands the parsed message to
 * parseData. Further pages load when the endless list calls onLoad, while the adapter holds fewer
 * rows than the server's total. flag records whether the loading dialog is up, which changes what
 * the back key does.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.CommentOperateProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.TakePictureListAdapter;
import com.quavanor.mobile.fdd.bean.TakePicture;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.CommonUtil;
import com.quavanor.mobile.fdd.util.DateUtils;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.magic.util.UITool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class TakePictureListActivity extends YunActivity implements
		NetCallback {

	private ListView list;

	private List<TakePicture> mytakePictures = new ArrayList<TakePicture>();
	private PullToRefreshEndlessListView pullToRefreshListView;
	private TakePictureListAdapter adapter;

	private ImageButton leftBtn, rightBtn;

	private int curretPage = 0;
	private int pageSize = 5;
	private NetAsyncTask asyncTask;
	private String sessionKey = "";
	private int userID = 0;
	/**
	 * Server-reported total; stays 0 until a non-empty page arrives.
	 */
	private int allCount = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.take_picture_list;
	}

	@Override
	protected void initWedgets() {
		empty = (TextView) findViewById(R.id.empty);
		titleLayout.createTitleText("我的实拍", null);
		titleLayout.showBackIcon(this);
		leftBtn = titleLayout.createLeftIBtn(R.drawable.icon_back);
		initListView();
		// Without a network the error view is shown and no request is sent; refreshNetError later
		// retries through initData.
		if (CommonUtil.isNetworkAvailable()) {
			initData();
		} else {
			showNetException();
		}
	}

	public void initData() {
		imei = SharedUtil.getIMEI();
		showDialog(1, "正在加载.....");
		// Marks the loading dialog as showing so onBackPressed closes it instead of finishing.
		flag = 1;
		userID = SharedUtil.getIntValue("user_id", 0);
		sessionKey = SharedUtil.getStringValue("sessionkey", "");
		asyncTask = new NetAsyncTask(this, this, 0);
		asyncTask.execute(makeRequsetData(imei, userID, sessionKey, curretPage,
				pageSize));
	}

	private void initListView() {
		pullToRefreshListView = (PullToRefreshEndlessListView) findViewById(R.id.pull_refresh_list);
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new TakePictureListAdapter(this, mytakePictures,
				new HouseNameClick());
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				// Example: with allCount 7 and 5 rows shown, page 1 is requested; at 7 rows the
				// list is marked complete and pulling stays disabled.
				if (adapter.getCount() >= allCount) {
					pullToRefreshListView.onLoadCompletedAll();
					pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				} else {
					asyncTask = new NetAsyncTask(TakePictureListActivity.this,
							TakePictureListActivity.this, 0);
					asyncTask
							.execute(makeRequsetData(imei, userID, sessionKey,
									++curretPage, pageSize));
				}
			}
		});
	}

	@Override
	protected void initListens() {
	}

	public List<TakePicture> initList() {
		List<TakePicture> takePictures = new ArrayList<TakePicture>();
		Random r = new Random();
		for (int i = 0; i < 20; i++) {
			TakePicture takePicture = new TakePicture();
			takePicture.setTime("2013-05-0" + r.nextInt(10));
			takePicture.setContent("照片很漂亮");
			takePicture.setName("用户" + r.nextInt(1000));
			takePicture.setPics(null);
			takePictures.add(takePicture);

		}
		return takePictures;
	}

	private String imei = "";

	/**
	 * MY_COMMENT request that identifies the user by id, session key and device id and pages
	 * through PageInfo; no city or house id is sent.
	 */
	public QuavanorProtoc.Quavanor makeRequsetData(String imei, int userID,
			String sessionKey, int curretPage, int pageSize) {
		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();
		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.COMMENT_OPERATE);

		CommentOperateProtoc.CommentOperate.Builder commentOperate = CommentOperateProtoc.CommentOperate
				.newBuilder();
		commentOperate
				.setCommentOperateType(CommentOperateProtoc.CommentOperate.CommentOperateType.MY_COMMENT);

		builder.setCommentOperate(commentOperate.build());

		UserOperateProtoc.UserOperate.User.Builder user = UserOperateProtoc.UserOperate.User.newBuilder();
		user.setId(userID);
		user.setSessionKey(sessionKey);
		user.setDeviceId(imei);
		UserOperateProtoc.UserOperate.Builder userOperate = UserOperateProtoc.UserOperate.newBuilder();
		userOperate.setUser(user.build());
		builder.setUserOperate(userOperate.build());

		// Sets the same comment operation again; the message content is unchanged.
		builder.setCommentOperate(commentOperate.build());

		QuavanorProtoc.Quavanor.PageInfo.Builder pageInfo = QuavanorProtoc.Quavanor.PageInfo.newBuilder();
		pageInfo.setPageIndex(curretPage);
		pageInfo.setPageSize(pageSize);
		builder.setPageInfo(pageInfo);
		return builder.build();
	}

	@Override
	public void onPreExecute() {
	}

	private TextView empty;
	/**
	 * 1 while the loading dialog from initData is showing, 2 otherwise; onPostExecute and
	 * onBackPressed reset it to 2.
	 */
	private int flag = 2;

	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		dissmissDialog();
		flag = 2;
		// A missing payload shows the network error view without a toast, whereas a parse failure
		// below also shows a toast.
		if (data == null) {
			showNetException();
		} else {
			try {
				QuavanorProtoc.Quavanor quavanor = QuavanorProtoc.Quavanor
						.parseFrom(data);
				parseData(quavanor);
			} catch (Exception e) {
				e.printStackTrace();
				parseData(null);
			}
		}
	}

	private void parseData(QuavanorProtoc.Quavanor quavanor) {
		pullToRefreshListView.onLoadCompleted();
		if (quavanor == null) {
			toshowToast("我的实拍数据返回异常");
			showNetException();
		} else {
			QuavanorProtoc.Quavanor.ResponseStatus status = quavanor.getResponseStatus();
			// Any code other than the success code shows the server's message and leaves the list
			// and empty view as they were.
			if (!status.getCode().equals("00000")) {
				YLog.i(this, "我的实拍数据返回异常:" + status.getMsg());
				UITool.showMsg(this, status.getMsg());
			} else {
				System.out.println(quavanor);
				List<CommentOperateProtoc.CommentOperate.Comment> comments = quavanor.getCommentOperate()
						.getCommentsList();
				// An empty page shows the empty view and leaves allCount and the list unchanged.
				if (comments == null || comments.size() == 0) {
					YLog.i(this, "我的实拍数据NULL:");
					empty.setVisibility(View.VISIBLE);
				} else {
					empty.setVisibility(View.GONE);
					allCount = quavanor.getPageInfo().getAllCount();
					mytakePictures.clear();
					for (CommentOperateProtoc.CommentOperate.Comment comment : comments) {
						TakePicture takePicture = new TakePicture();
						takePicture.setTime(DateUtils
								.getRelativeDateTimeString(new Date(comment
										.getCreateTime()))
								+ "");
						takePicture.setContent(comment.getContentText());
						// The name column shows the house name here, where the house screen shows
						// the publisher's name.
						takePicture.setName(comment.getHouseName());
						takePicture.setPics(comment.getContentImageUrlList());
						takePicture.setHouseID(comment.getHouseid());
						mytakePictures.add(takePicture);
					}
					adapter.addData(mytakePictures);
					// Marks the list complete once every reported comment is shown, so onLoad
					// stops requesting.
					if (adapter.getCount() >= allCount) {
						pullToRefreshListView.onLoadCompletedAll();
					}

				}
			}
		}

	}

	@Override
	public void onProgressUpdate(int percent) {
	}

	/**
	 * Reads the row's TakePicture from the clicked view's tag; a null tag is ignored by
	 * toHouseDetail.
	 */
	class HouseNameClick implements View.OnClickListener {
		/**
		 * 进入房源详情
		 */
		@Override
		public void onClick(View v) {
			TakePicture takePicture = (TakePicture) v.getTag();
			toHouseDetail(takePicture);
		}
	}

	/**
	 * Sends a house holding only its id, with FIRST_NET, so the detail screen has just the id to
	 * work from.
	 */
	public void toHouseDetail(TakePicture takePicture) {
		if (takePicture != null) {
			Intent t = new Intent(this, HouseDetailActivity.class);
			HouseOperateProtoc.HouseOperate.House.Builder builder = HouseOperateProtoc.HouseOperate.House
					.newBuilder();
			builder.setId(takePicture.getHouseID());
			t.putExtra("first", HouseDetailActivity.FIRST_NET);
			t.putExtra("house_detail_data", builder.build());
			startActivity(t);
		}
	}

	@Override
	public void refreshNetError() {
		// Retries the load before the base class handles the refresh.
		initData();
		super.refreshNetError();
	}

	@Override
	public void onBackPressed() {
		// While loading, the first back press only closes the dialog; nothing here cancels the
		// request. Later presses finish the activity.
		if (flag == 1) {
			dissmissDialog();
			flag = 2;
		} else {
			finish();
		}
	}
}
