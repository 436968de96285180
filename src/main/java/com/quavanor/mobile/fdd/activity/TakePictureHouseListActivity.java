/*
 * Shows one house's photo comments page by page and lets the user add a photo from the camera or
 * the gallery. initData takes the house (passed as a serialized extra under INTENT_DATA) and the
 * current city id. makeRequsetData wraps them with a page index and size into one request that
 * NetAsyncTask sends, and the reply comes back through onPostExecute into parseData. Each onResume
 * clears the adapter and asks for page 0 again, so returning from the photo screen reloads the
 * list. Camera and gallery results reach onActivityResult and end in toNext, which hands the house
 * and the image path to TakePictureActivity.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.quavanor.base.pb.protocol.CommentOperateProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.TakePictureListAdapter;
import com.quavanor.mobile.fdd.bean.TakePicture;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.DateUtils;
import com.quavanor.mobile.fdd.util.PictureUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.fdd.view.PopupWin;
import com.quavanor.mobile.widget.OnLoadListener;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class TakePictureHouseListActivity extends YunActivity implements
		NetCallback {

	private ListView list;

	/**
	 * Backing list given to the adapter; parseData clears and refills it with each page's rows
	 * before passing it to adapter.addData.
	 */
	private List<TakePicture> mytakePictures = new ArrayList<TakePicture>();
	private PullToRefreshEndlessListView pullToRefreshListView;
	private TakePictureListAdapter adapter;

	private ImageButton leftBtn, rightBtn;

	/**
	 * Zero-based page index; onResume resets it to 0 and onLoad increments it before each further
	 * request.
	 */
	private int curretPage = 0;
	private int pageSize = 5;
	private NetAsyncTask asyncTask;
	private String sessionKey = "";
	private int cityID = 0;
	private int houseID = 1;

	/**
	 * Rebuilt in parseData with the comment total and the first comment of the latest page, so the
	 * copy sent back to the detail screen or on to TakePictureActivity carries them.
	 */
	private HouseOperateProtoc.HouseOperate.House house;

	/**
	 * Total comment count from the server's PageInfo, compared with adapter.getCount() to decide
	 * whether more pages remain.
	 */
	private int allCount = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.take_picture_list;
	}

	@Override
	protected void initWedgets() {
		titleLayout.createTitleText("实拍详情", null);
		titleLayout.showBackIcon(this);
		leftBtn = titleLayout.createLeftIBtn(R.drawable.icon_back);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toHouseDetail();
			}
		});
		rightBtn = titleLayout.createRightIBtn(R.drawable.ico_camera_light);
		// Must run before any request is built, because houseID and cityID come from it.
		initData();
		initListView();
	}

	/**
	 * Passes the possibly updated house with SECOND_NET, then finishes this screen. Both the title
	 * back button and the system back key end here.
	 */
	public void toHouseDetail() {
		Intent t = new Intent(this, HouseDetailActivity.class);
		t.putExtra("house_detail_data", house);
		t.putExtra("first", HouseDetailActivity.SECOND_NET);
		startActivity(t);
		finish();
	}

	private void initListView() {
		pullToRefreshListView = (PullToRefreshEndlessListView) findViewById(R.id.pull_refresh_list);
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new TakePictureListAdapter(this, mytakePictures);
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {

				// Example: with allCount 12 and 10 rows shown, page ++curretPage is requested;
				// once 12 rows are shown the list is marked complete and pulling stays disabled.
				if (adapter.getCount() >= allCount) {
					pullToRefreshListView.onLoadCompletedAll();
					pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				} else {
					asyncTask = new NetAsyncTask(TakePictureHouseListActivity.this,
							TakePictureHouseListActivity.this, 0);
					asyncTask.execute(makeRequsetData(cityID, houseID,
							++curretPage, pageSize));
				}
			}
		});
	}

	public void initData() {
		house = (HouseOperateProtoc.HouseOperate.House) getIntent()
				.getSerializableExtra(INTENT_DATA);
		// Requires the caller to have put the house under INTENT_DATA.
		houseID = house.getId();
		cityID = SharedUtil.getCurrentCityId();
		sessionKey = SharedUtil.getStringValue("sessionkey", "");
	}

	@Override
	protected void initListens() {
		// Routed through ClickDispatch, whose R.id.right_ibtn case opens the photo-source popup.
		rightBtn.setOnClickListener(new ClickDispatch(this));
	}

	/**
	 * Builds 20 sample entries with random dates and user numbers and no pictures.
	 */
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

	/**
	 * Builds a COMMENT_OPERATE request of type COMMENT_DETAIL for one house, with the city nested
	 * in a HouseOperate and paging in PageInfo.
	 */
	public QuavanorProtoc.Quavanor makeRequsetData(int cityID, int houseid,
			int curretPage, int pageSize) {
		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();
		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.COMMENT_OPERATE);

		CommentOperateProtoc.CommentOperate.Builder commentOperate = CommentOperateProtoc.CommentOperate
				.newBuilder();
		commentOperate
				.setCommentOperateType(CommentOperateProtoc.CommentOperate.CommentOperateType.COMMENT_DETAIL);

		// Set again below once the comment holds the house id; that later call replaces this
		// value.
		builder.setCommentOperate(commentOperate.build());

		CommentOperateProtoc.CommentOperate.Comment.Builder commnet = CommentOperateProtoc.CommentOperate.Comment
				.newBuilder();
		commnet.setHouseid(houseid);
		commentOperate.setComment(commnet.build());
		builder.setCommentOperate(commentOperate.build());

		HouseOperateProtoc.HouseOperate.City.Builder city = HouseOperateProtoc.HouseOperate.City
				.newBuilder();
		city.setId(cityID);
		HouseOperateProtoc.HouseOperate.Builder houseOperate = HouseOperateProtoc.HouseOperate
				.newBuilder();
		houseOperate.setCity(city);
		builder.setHouseOperate(houseOperate.build());

		QuavanorProtoc.Quavanor.PageInfo.Builder pageInfo = QuavanorProtoc.Quavanor.PageInfo.newBuilder();
		pageInfo.setPageIndex(curretPage);
		pageInfo.setPageSize(pageSize);
		builder.setPageInfo(pageInfo);
		return builder.build();
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		// A null payload is handled exactly like an unparsable one: parseData(null) shows the
		// error toast.
		if (data == null) {
			parseData(null);
			return;
		}
		try {
			QuavanorProtoc.Quavanor quavanor = QuavanorProtoc.Quavanor.parseFrom(data);
			parseData(quavanor);
		} catch (Exception e) {
			e.printStackTrace();
			parseData(null);
		}

	}

	private void parseData(QuavanorProtoc.Quavanor quavanor) {
		// Ends the list's loading state first, whatever the outcome.
		pullToRefreshListView.onLoadCompleted();
		if (quavanor == null) {
			toshowToast("实拍详情数据返回异常:");
		} else {
			QuavanorProtoc.Quavanor.ResponseStatus status = quavanor.getResponseStatus();
			// Any code other than the success code shows the server's message and leaves the list
			// unchanged.
			if (!status.getCode().equals("00000")) {
				YLog.i(this, "实拍详情数据返回异常:" + status.getMsg());
				toshowToast(status.getMsg());
			} else {
				List<CommentOperateProtoc.CommentOperate.Comment> comments = quavanor.getCommentOperate()
						.getCommentsList();
				allCount = quavanor.getPageInfo().getAllCount();
				// An empty page only warns when the server reports no comments at all.
				if (comments == null || comments.size() == 0) {
					if (allCount == 0) {
						toshowToast("无实拍数据:");
					}
				} else {
					mytakePictures.clear();
					for (CommentOperateProtoc.CommentOperate.Comment comment : comments) {
						TakePicture takePicture = new TakePicture();
						takePicture.setTime(DateUtils
								.getRelativeDateTimeString(new Date(comment
										.getCreateTime()))
								+ "");
						takePicture.setContent(comment.getContentText());
						takePicture.setName(comment.getPublishUser().getName());
						takePicture.setHouseID(comment.getHouseid());
						takePicture.setPics(comment.getContentImageUrlList());
						mytakePictures.add(takePicture);
					}
					HouseOperateProtoc.HouseOperate.House.Builder builder = house
							.toBuilder();
					// The total and the first returned comment update the house so later screens
					// show the current count and a recent comment.
					builder.setChatMsgCount(allCount);
					builder.setComment(comments.get(0));
					house = builder.build();
					adapter.addData(mytakePictures);
					// Marks the list complete once every reported comment is shown, which stops
					// further onLoad requests.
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

	private static final String IMAGE_TYPE = "image/*";
	/**
	 * Request codes that let onActivityResult tell a gallery pick from a camera shot.
	 */
	private static final int REQUEST_IMAGE = 0;
	private static final int REQUEST_CAMERA = 1;
	private String mCurrentPath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On success the photo already sits at mCurrentPath, since takePhoto gave the camera that
		// file as output; on cancel the empty file is removed.
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == Activity.RESULT_OK) { // 成功
				toNext(mCurrentPath);
			} else {
				// 删除临时照相文件
				PictureUtil.DeleteTempFile(mCurrentPath);
			}
		}

		// A cancelled gallery pick returns null data and is ignored.
		if (requestCode == REQUEST_IMAGE) {
			if (null != data) {
				uri = data.getData();
				handleChosePhoto(uri);
			}
		}

	}

	public static final String INTENT_DATA = "house_list_picture";

	/**
	 * 选择照片的弹出框
	 */
	public void showChoosePic(Context ctx) {
		int[] btnIds = new int[] { R.id.btn_take_photo, R.id.btn_pick_photo,
				R.id.btn_cancel };
		win = new PopupWin(this, R.layout.choose_pic_dialog, btnIds,
				new ClickDispatch(ctx));
		win.showAtLocation((View) findViewById(R.id.shareView),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * One listener shared by the title camera button and the popup's buttons, dispatching on view
	 * id; the held ctx is only passed on to showChoosePic.
	 */
	class ClickDispatch implements View.OnClickListener {

		private Context ctx;

		public ClickDispatch(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.btn_take_photo:
				takePhoto();
				break;
			case R.id.btn_pick_photo:
				chosePhoto();
				break;
			case R.id.right_ibtn:
				showChoosePic(ctx);
				break;

			}

		}
	}

	PopupWin win;

	/**
	 * 拍照
	 */
	private void takePhoto() {
		// Without storage only a toast appears and the camera is not started.
		if (!PictureUtil.chekSD()) {
			toshowToast("无SD卡");
		} else {
			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			try {
				File f = PictureUtil.createImageFile();
				// Kept so onActivityResult can pass the file on or delete it, and saved in
				// onSaveInstanceState in case the activity is recreated while the camera is open.
				mCurrentPath = f.getAbsolutePath();
				takePictureIntent
						.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
				startActivityForResult(takePictureIntent, REQUEST_CAMERA);
			} catch (IOException e) {
				// If the file cannot be created the camera is not started.
				e.printStackTrace();
			}
		}
	}

	private Uri uri;

	/**
	 * 选择相册
	 */
	private void chosePhoto() {
		Intent chosePhoto = new Intent(Intent.ACTION_GET_CONTENT);
		chosePhoto.setType(IMAGE_TYPE);
		startActivityForResult(chosePhoto, REQUEST_IMAGE);
	}

	/**
	 * 处理选择相册拿到的图片
	 * 
	 * 
	 * @param uri
	 */
	public void handleChosePhoto(Uri uri) {
		// Turns the gallery Uri into a file path through the media DATA column, using the first
		// row. A provider with no cursor, no such column, no row or no path opens nothing.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int column_index = cursor == null ? -1 : cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst() || cursor.isNull(column_index)) {
			toshowToast("无法读取该图片");
			return;
		}
		// Stored in the field as well, so onSaveInstanceState keeps the chosen path.
		mCurrentPath = cursor.getString(column_index);
		toNext(mCurrentPath);

	}

	/**
	 * Closes the popup after launching the photo screen; the house goes along so that screen knows
	 * which house the photo belongs to.
	 */
	public void toNext(String mCurrentPath) {
		Intent t = new Intent(this, TakePictureActivity.class);
		t.putExtra("take_picture", house);
		t.putExtra("from", TakePictureHouseListActivity.class.getName());
		t.putExtra("mCurrentPath", mCurrentPath);
		startActivity(t);
		closePop();
	}

	@Override
	protected void onPause() {
		// Dismisses the popup so it is not left attached while the activity is in the background.
		closePop();
		super.onPause();
	}

	public void closePop() {
		if (win != null) {
			win.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		closePop();
		// Clears the shown rows and restarts at page 0, so each return to the screen, including
		// after posting a photo, shows a fresh first page.
		adapter.setData(null);
		curretPage = 0;
		asyncTask = new NetAsyncTask(this, this, 0);
		asyncTask.execute(makeRequsetData(cityID, houseID, curretPage,
				pageSize));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the camera output path across recreation; onRestoreInstanceState reads it back
		// before the camera result arrives.
		outState.putString("mCurrentPath", mCurrentPath);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		mCurrentPath = savedInstanceState.getString("mCurrentPath");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		// Sends the back key through the title button so both go to the house detail screen.
		leftBtn.performClick();
	}
}
