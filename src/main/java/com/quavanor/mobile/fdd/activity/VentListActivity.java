/*
 * Lists the signed-in user's own vents and lets the user delete one. onResume makes sure the chat
 * socket is open, then calls ininData, which sends a paged MY_CHAT request on a NetAsyncTask.
 * onPostExecute parses the reply and parseData rebuilds the shared vents list and feeds it to the
 * adapter. A long press stores the chosen Vent and opens a confirm dialog, and confirming sends an
 * exit for that house over NetworkUtil. The server's Exit reply reaches the callback handler, and
 * dispatchMsgFromServer reloads the list on success. flag marks a load in progress so that back
 * can cancel the loading dialog instead of closing the screen.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.VentListsAdapter;
import com.quavanor.mobile.fdd.bean.Vent;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.DateUtils;
import com.quavanor.mobile.fdd.util.NetworkUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.view.FddDialog;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.magic.util.UITool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class VentListActivity extends YunActivity implements NetCallback {
	private FddDialog dialog;
	private TextView empty;
	private ImageButton backButton;
	private ImageButton editButton;
	private NetAsyncTask asyncTask;
	/**
	 * Set by the long-click handler and read when deletion is confirmed, so it always refers to
	 * the last item long-pressed.
	 */
	private Vent vent;
	private List<Vent> vents = new ArrayList<Vent>();

	private VentListsAdapter adapter;
	private PullToRefreshEndlessListView pullToRefreshListView;
	private ListView listView;
	private int currentPage = 0;
	private int pageSize = 10;
	private int userid = 0;
	private String sessionKey = "";
	private int position = 0;
	private NetworkUtil networkUtil;
	private String ip = "";
	private int port = 0;
	private String houseName = "";
	/**
	 * Total rows reported by the server's page info; used to decide when the list has no more to
	 * load.
	 */
	private int allCount = 0;
	public String username = "";
	/**
	 * Set to 1 by ininData and reset to 2 when a response arrives or back dismisses the loading
	 * dialog.
	 */
	private int flag = 2;// 1:正在加载数据
	/**
	 * Created with the activity, so messages from NetworkUtil are handled on the UI thread;
	 * msg.what picks the branch.
	 */
	private Handler callback = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			int what = msg.what;
			if (what == NetworkUtil.SERVER_ERROR) {
				// 连接出错时不做处理
			} else if (what == NetworkUtil.FromServer) {
				// For FromServer, msg.obj carries the decoded ChatMessageOperate.
				ChatMessageOperateProtoc.ChatMessageOperate chat = (ChatMessageOperateProtoc.ChatMessageOperate) msg.obj;
				dispatchMsgFromServer(chat, userid);

			}
		}
	};

	protected void dispatchMsgFromServer(
			ChatMessageOperateProtoc.ChatMessageOperate msg, int userid) {
		Log.e("Msg from server", msg.getStatus() + "");
		// Only Exit-type messages are handled; a "00000" status reloads the list from page 0, and
		// any other status shows a failure message.
		if (msg.getType().equals(ChatMessageOperateProtoc.ChatMessageOperate.MessageType.Exit)) {
			if (msg.getStatus().equals("00000")) {
				UITool.showMsg(this, "删除吐槽成功");
				ininData();
			} else {
				UITool.showMsg(this, "删除吐槽失败");
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.vent_list;
	}

	@Override
	protected void initWedgets() {
		empty = (TextView) findViewById(R.id.empty);
		titleLayout.createTitleText("我的吐槽", null);
		backButton = titleLayout.createLeftIBtn(R.drawable.icon_back);
		titleLayout.showBackIcon(this);

		titleLayout.setBackgroundResource(R.drawable.icon_back);
		initData();
		initListView();
	}

	public void initData() {
		// Falls back to 0 or "" when nothing is stored; these values feed connect, ininData and
		// the delete request.
		userid = SharedUtil.getIntValue("user_id", 0);
		ip = SharedUtil.getIP();
		port = SharedUtil.getPort();
		username = SharedUtil.getStringValue("username", "");
		sessionKey = SharedUtil.getStringValue("sessionkey","");
	}

	public void connect() {
		// getInstance runs on a new thread, off the UI thread, so networkUtil is assigned only
		// once that thread gets to it, not when connect returns.
		new Thread() {
			public void run() {
				networkUtil = NetworkUtil.getInstance(ip, port, callback);
			};
		}.start();
	}

	public List<Vent> getData() {
		// Replaces vents with 20 random sample entries: house ids 100–119, message counts 0–29 and
		// times from 16:20 to 16:58.
		vents = new ArrayList<Vent>();
		Random r = new Random();
		for (int i = 0; i < 20; i++) {
			Vent vent = new Vent();
			int id = r.nextInt(20) + 100;
			vent.setHouseId(id);
			vent.setHouseName("测试楼盘" + id + "号");
			vent.setHousePic("sss");
			vent.setMsgCount(r.nextInt(30));
			vent.setTime("16:" + (r.nextInt(39) + 20));
			vent.setNickName("小月：");
			vent.setContent("这个楼盘不错");

			vents.add(vent);
		}
		return vents;
	}

	@Override
	protected void initListens() {
		// Needs listView, which is assigned at the end of initListView.
		listView.setOnItemClickListener(new VentItemClicker());
		listView.setOnItemLongClickListener(new VentLongClicker());
	}

	public void initListView() {
		pullToRefreshListView = (PullToRefreshEndlessListView) findViewById(R.id.pull_refresh_list);
		// Pull-to-refresh is turned off; only the end-of-list load callback is used.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullToRefreshListView.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				// This only checks the count: once the adapter holds allCount or more rows, the
				// footer switches to its all-loaded state.
				if (adapter.getCount() >= allCount) {
					pullToRefreshListView.onLoadCompletedAll();
				}
			}
		});
		adapter = new VentListsAdapter(this);
		// The adapter is handed the same vents list that parseData later clears and refills.
		adapter.setData(vents);// 初始化数据
		pullToRefreshListView.setAdapter(adapter);
		listView = pullToRefreshListView.getRefreshableView();
	}

	class VentItemClicker implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent t = new Intent(VentListActivity.this, MainChatActivity.class);
			Bundle b = new Bundle();
			// The list position is offset by one from vents: position 1 reads vents.get(0).
			b.putSerializable("vent", vents.get(position - 1));
			t.putExtras(b);
			startActivity(t);
		}

	}

	class VentLongClicker implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The same offset applies, so position 1 maps to adapter item 0. houseName is saved
			// first because showQuitDialog reads it for the prompt.
			vent = adapter.getItem(position - 1);

			houseName = vent.getHouseName();
			// The dialog is kept in a field so that ClickDispatch can dismiss it.
			dialog = showQuitDialog();

			return true;
		}
	}

	public FddDialog showQuitDialog() {
		FddDialog dialog = new FddDialog(this, R.layout.bind_dialog,
				new int[] { R.id.btn_delete_cancel, R.id.btn_delete_sure },
				new ClickDispatch(this));

		dialog.show();
		View v = dialog.getView();

		// The layout's title is hidden; only the centred question naming the house is shown.
		v.findViewById(R.id.title).setVisibility(View.GONE);
		TextView contentV = (TextView) v.findViewById(R.id.dialog_message);
		contentV.setGravity(Gravity.CENTER);
		contentV.setText("确定删除" + houseName + "的吐槽？");
		return dialog;
	}

	class ClickDispatch implements android.view.View.OnClickListener {
		private Context ctx;

		public ClickDispatch(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The dialog is dismissed for either button before the chosen action runs.
			if (dialog != null) {
				dialog.dismiss();
			}

			if (id == R.id.btn_delete_cancel) {
				if (dialog != null) {
					dialog.dismiss();
				}

			}

			if (id == R.id.btn_delete_sure) {
				// The delete result comes back asynchronously as an Exit message in
				// dispatchMsgFromServer. A chat opened from this list closes the socket after
				// onResume has checked it, so it is reopened here.
				if (!NetworkUtil.checkSocket()) {
					connect();
				}
				// Sends the device IMEI, user id, username and the single house id of the
				// long-pressed vent.
				NetworkUtil.exit(SharedUtil.getIMEI(), userid, username,
						new int[] { vent.getHouseId() });
			}
		}

	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		dissmissDialog();
		// Any response, or none, ends the loading state.
		flag = 2;
		if (data == null) {
			// A null response goes through parseData so that the footer is reset and a failure
			// toast is shown.
			parseData(null);
		} else {
			try {
				QuavanorProtoc.Quavanor quavanor = QuavanorProtoc.Quavanor
						.parseFrom(data);
				parseData(quavanor);
			} catch (Exception e) {
				// A protobuf parse failure is only printed; parseData is not reached in that case.
				e.printStackTrace();
			}
		}
	}

	public void parseData(QuavanorProtoc.Quavanor fdd) {
		// The loading footer is reset before any outcome is handled.
		pullToRefreshListView.onLoadCompleted();
		if (fdd == null) {
			UITool.showMsg(this, "获取吐槽列表失败");
		} else {
			QuavanorProtoc.Quavanor.ResponseStatus responseStatus = fdd.getResponseStatus();
			if (!responseStatus.getCode().equals("00000")) {
				toshowToast(responseStatus.getMsg());
			} else {
				List<ChatMessageOperateProtoc.ChatMessageOperate.ChatMsg> msgs = fdd.getChatMessageOperate().getMsgsList();// 得到所有聊天信息
				// An empty result shows the empty view and leaves vents and allCount as they were.
				if (msgs == null || msgs.size() == 0) {
					empty.setVisibility(View.VISIBLE);
				} else {
					empty.setVisibility(View.GONE);
					allCount = fdd.getPageInfo().getAllCount();// 有多少条
					// The list is rebuilt from this page only; earlier entries are dropped.
					vents.clear();
					for (ChatMessageOperateProtoc.ChatMessageOperate.ChatMsg chatMsg : msgs) {
						Vent vent = new Vent();
						vent.setHouseName(chatMsg.getHouseName());
						vent.setNickName(chatMsg.getUsername());
						vent.setPic(chatMsg.getHouseLogo());
						vent.setHouseId(chatMsg.getGroupid());
						// Picture messages get the placeholder text "[图片]" instead of their
						// content.
						if (chatMsg.getContentType().equals(
								ChatMessageOperateProtoc.ChatMessageOperate.ContentType.PicType)) {
							vent.setContent("[图片]");
						} else {
							vent.setContent(chatMsg.getContent());
						}
						SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date d;
						try {
							// The server time must match yyyy-MM-dd HH:mm:ss; if parsing fails,
							// the vent keeps no time and the row is still added.
							d = ft.parse(chatMsg.getTime());
							vent.setTime(DateUtils.getRelativeDateTimeString(d));
							
						} catch (ParseException e) {
							e.printStackTrace();
						}

						vent.setHousePic("sss");
						vent.setMsgCount(0);
						vent.setHouseName(chatMsg.getHouseName());
						vents.add(vent);
					}

					// If everything fits in the first page, loading is marked complete: with
					// allCount 7 and pageSize 10, the footer shows all loaded, while with allCount
					// 10 it does not.
					if (pageSize > allCount) {
						pullToRefreshListView.onLoadCompletedAll();
					}
					adapter.addData(vents);
				}
			}
		}
	}

	@Override
	public void onProgressUpdate(int percent) {

	}

	/**
	 * 构造二进制数据 当前页 页大小user{ userid ,session ,imei}
	 */
	public QuavanorProtoc.Quavanor makeRequsetData(String imei, int userID,
			String sessionKey, int currentPage, int pageSize) {
		// Builds a USER_OPERATE request of type MY_CHAT that carries the user's id, session key
		// and device id, plus the page index and size.
		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();
		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.USER_OPERATE);
		UserOperateProtoc.UserOperate.Builder baseBuilder = UserOperateProtoc.UserOperate
				.newBuilder();
		baseBuilder
				.setUserOperateType(UserOperateProtoc.UserOperate.UserOperateType.MY_CHAT);
		UserOperateProtoc.UserOperate.User.Builder user = UserOperateProtoc.UserOperate.User
				.newBuilder();
		user.setId(userID);
		user.setSessionKey(sessionKey);
		user.setDeviceId(imei);
		baseBuilder.setUser(user.build());
		builder.setUserOperate(baseBuilder);

		QuavanorProtoc.Quavanor.PageInfo.Builder pageInfo = QuavanorProtoc.Quavanor.PageInfo
				.newBuilder();
		pageInfo.setPageIndex(currentPage);
		pageInfo.setPageSize(pageSize);
		builder.setPageInfo(pageInfo);

		return builder.build();
	}

	@Override
	protected void onDestroy() {
		// The shared socket is closed only if it is open.
		if (NetworkUtil.checkSocket()) {
			NetworkUtil.coloseSocket();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The socket is reopened before reloading, because the delete flow and the server replies
		// depend on it.
		if (!NetworkUtil.checkSocket()) {
			connect();
		}
		ininData();
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// While a load is running, the first back press only hides the loading dialog and leaves
		// the request running; the next press closes the screen.
		if (flag == 1) {
			dissmissDialog();
			flag = 2;
		} else {
			this.finish();
		}
	}

	public void ininData() {
		// The adapter is emptied before the reload.
		adapter.setData(null);
		showDialog(1, "正在加载....");
		flag = 1;
		// Request code 0 is not examined in onPostExecute; every reply is treated as a list page.
		asyncTask = new NetAsyncTask(this, this, 0);
		// Each reload starts again from page 0, size 10.
		currentPage = 0;
		asyncTask
				.execute(makeRequsetData(SharedUtil.getIMEI(), userid,
						sessionKey, currentPage, pageSize));
	}
}
