/*
 * Shows one housing project's detail screen and fills it in two network stages. initData takes the
 * House from the launching intent and then does one of three things: it requests the first-stage
 * detail, requests the second stage, or draws the passed data directly. The activity hands itself
 * to each NetAsyncTask as its NetCallback. onPostExecute parses the protobuf envelope and
 * dispatches on the request code to setFirstData, setSecondData(House), setPhotoData or
 * setCameraData. mHouseData is the state they all share: click handlers, loadData and the favorite
 * button read it, so it must be set before they run. Photo capture and gallery picks go through
 * startActivityForResult and end in TakePictureActivity, with the file path kept in mCurrentPath.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.CashbackItem;
import com.quavanor.base.pb.protocol.ChatMessageOperateProtoc.ChatMessageOperate.ChatMsg;
import com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.Comment;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.InterfaceType;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.ResponseStatus;
import com.quavanor.base.pb.protocol.HouseOperateProtoc;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.Broker;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.City;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.Flat;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House.Builder;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.HouseImage;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.HouseOperateType;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.adapter.BrokerAdapter;
import com.quavanor.mobile.fdd.adapter.BuildTypeAdapter;
import com.quavanor.mobile.fdd.adapter.GridItemAdapter;
import com.quavanor.mobile.fdd.adapter.ImageAdapter;
import com.quavanor.mobile.fdd.bean.Favorite;
import com.quavanor.mobile.fdd.bean.FddImageVo;
import com.quavanor.mobile.fdd.db.CityDb;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.DateUtils;
import com.quavanor.mobile.fdd.util.PictureUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.fdd.view.FddDialog;
import com.quavanor.mobile.fdd.view.MyGridView;
import com.quavanor.mobile.fdd.view.PopupWin;
import com.quavanor.mobile.fdd.view.TitleGallery;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.manager.gray.GrayReleaseManager;
import com.google.protobuf.InvalidProtocolBufferException;
import com.magic.MagicDb;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 楼盘 首页
 */
public class HouseDetailActivity extends YunActivity implements NetCallback {

	/**
	 * The content URI of the last image picked from the gallery, set in onActivityResult just
	 * before it is resolved to a file path.
	 */
	private Uri uri;

	/**
	 * Request codes for startActivityForResult; onActivityResult tells a gallery pick from a
	 * camera capture only by these values, so they must stay distinct.
	 */
	private static final int REQUEST_IMAGE = 0;

	private static final int REQUEST_CAMERA = 1;

	/**
	 * MIME filter for the ACTION_GET_CONTENT picker in chosePhoto, so any image format can be
	 * chosen.
	 */
	private static final String IMAGE_TYPE = "image/*";

	/**
	 * Fixed image URLs read only by testSecondTask, which turns each entry into a HouseImage with
	 * a type counting up from 101 in array order.
	 */
	public static String[] mpsUrl = {
			"http://img2.quavanor.com/fdd/b14da5f7abfd74aa05f102c257885dfb/b14da5f7abfd74aa05f102c257885dfb_originals.jpg",
			"http://img0.quavanor.com/fdd/006d8f6e4380ce8056274e6f8eecd385/006d8f6e4380ce8056274e6f8eecd385_originals.jpg",
			"http://img2.quavanor.com/fdd/a6a242c825541f21b4bb7e560117abe5/a6a242c825541f21b4bb7e560117abe5_originals.jpg",
			"http://img2.quavanor.com/fdd/d174b2b51f469cb86e28aa165ac40f3a/d174b2b51f469cb86e28aa165ac40f3a_originals.jpg",
			"http://img1.quavanor.com/fdd/9a7115deb87db65beadddfb66ca05422/9a7115deb87db65beadddfb66ca05422_originals.jpg",
			"http://img2.quavanor.com/fdd/c1d2b235cc0753e7d4fd02f002e4c7fe/c1d2b235cc0753e7d4fd02f002e4c7fe_originals.jpg",
			"http://img1.quavanor.com/fdd/1061f57db21e9b425f05ec2ac9bcb436/1061f57db21e9b425f05ec2ac9bcb436_originals.jpg", };

	/**
	 * Two floor-plan logo URLs read by testSecondTask; flats alternate between them by j % 2, and
	 * every flat lists both as its images.
	 */
	public static String[] flatLogUrl = {
			"http://img.soufun.com/house/2013_08/28/bj/1377683036809_000.jpg",
			"http://img.soufun.com/house/2013_08/21/bj/1377069924149_000.jpg", };

	/**
	 * 楼盘详情intent数据变量
	 */
	public static final String HOUSE_DATA = "house_detail_data";
	/**
	 * Extra key for an int that picks the start-up path in initData; a missing extra reads as 0
	 * and draws the passed House without a first-stage request.
	 */
	public static final String HOUSE_DATA_FIRST = "first";

	/**
	 * These values serve both as HOUSE_DATA_FIRST values and as NetAsyncTask request codes that
	 * onPostExecute dispatches on.
	 */
	public static final int FIRST_NET = 1;
	public static final int SECOND_NET = 2;
	public static final int PHOTO_NET = 3;
	/**
	 * loadData maps no operate type for CAMERA_NET; a reply tagged with it goes to setCameraData,
	 * which redraws only the on-site photo and chat sections.
	 */
	public static final int CAMERA_NET = 4;

	/**
	 * The call confirmation dialog from showDialog, kept so CallClick can dismiss it whichever of
	 * its buttons is pressed.
	 */
	private FddDialog callDialog;
	/**
	 * Path of the photo being taken or of the picked image. It is set before the camera starts,
	 * saved in onSaveInstanceState so it survives the activity being recreated while the camera
	 * app is in front, and read in onActivityResult.
	 */
	private String mCurrentPath;
	private Drawable loc;
	/**
	 * 当前楼盘数据
	 */
	private House mHouseData;
	/**
	 * 楼盘详情滚动控件
	 */
	ScrollView mScrollView;
	/**
	 * 楼盘图片数据滚动view
	 */
	TitleGallery mTitleGallery;
	/**
	 * Loading view shown in place of the gallery until images arrive, and left showing when the
	 * house has none.
	 */
	LinearLayout mHouseImageNullProBar;
	ImageView mHouseImageNullIV;
	/**
	 * 楼盘基础数据
	 */
	TextView mHouseNameTV;
	TextView mHousePriceTV;
	TextView mHousePriceUnitTV;
	TextView mHouseCallIB;
	/**
	 * phoneli is the tap target for calling; setFirstData attaches its listener only when a sales
	 * phone number exists.
	 */
	LinearLayout mHouseCallLayout, phoneli;

	TextView mHouseYouHuiTV;
	/**
	 * Cashback row; hidden unless the house has a cash amount and a positive close time.
	 */
	RelativeLayout mHouseCashLayout;
	TextView mHouseCashPriceTV;
	TextView mHouseCashValidTV;
	ImageView mHouseCashArrowIV;
	/**
	 * 各种扩展 的 赋值指针
	 */
	RelativeLayout mHouseChatContentLayout;
	ImageView mHouseMapImage;
	/**
	 * Holds the second-stage sections; setFirstData hides it and the setSecondData methods show
	 * it, so it stays hidden until the second reply is drawn.
	 */
	LinearLayout mAdditionLayout;
	/**
	 * 楼盘信息部分数据
	 */
	TextView mHouseInfoOpenTimeTV;
	TextView mHouseBuildTypeTV;
	TextView mHouseDecorationTypeTV;
	TextView mHouseAreaTV;
	Button mHouseInfoMoreBtn;
	/**
	 * 户型数据信息
	 */
	TextView mHouseTypeNoDataTV;
	/**
	 * Divider and button for the full floor-plan list; both are hidden when the house has three
	 * flats or fewer, because the inline list already shows up to three.
	 */
	View mHouseTypeMoreLine;
	Button mHouseTypeMoreBtn;
	/**
	 * 实拍楼盘数据
	 */

	TextView mHouseCameraNoDataTV;
	TextView mHouseCameraTitleTV;
	View mHouseCameraData;
	TextView mHouseCameraNameTV;
	TextView mHouseCameraTimeTV;
	TextView mHouseCameraContentTV;
	MyGridView mHouseCameraPhotoMGV;
	View mHouseCameraMoreLine;
	Button mHouseCameraMoreBtn;
	/**
	 * Add-photo prompt shown only when the house has no on-site photo comment; its button opens
	 * the same photo chooser as mHouseCameraOpenIv.
	 */
	Button mHouseCameraNoDataBtn;
	LinearLayout mHouseCameraNoDataLayout;
	ImageView mHouseCameraOpenIv;
	/**
	 * 楼盘聊天数据源
	 */
	LinearLayout mHouseChatLayout;
	TextView mHouseChatTitleTV;
	TextView mHouseChatNoDataTV;
	TextView mHouseChatContentTV;
	LinearLayout mHouseTypeContainer;
	/**
	 * 带看楼盘数据
	 */
	LinearLayout mHouseLookLayout;
	LinearLayout mHouseLookContaint;
	TextView mHouseMapAddrTV;
	LinearLayout mHouseMapLayou;

	/**
	 * City table that turns the numeric district id into a name; created once in initWedgets.
	 */
	private CityDb mCityDb;
	/**
	 * Passed as the starting type to the image browser in setPhotoData; 101 is also the first type
	 * given to the test images in testSecondTask.
	 */
	int mHouseImageType = 101;
	/**
	 * The take/pick photo popup, kept so onResume can dismiss it after the camera or picker
	 * returns.
	 */
	private PopupWin win;

	GrayReleaseManager mGrayManager;

	// 本地测试数据
	private AsyncTask<House, Integer, House> testSecondTask = new AsyncTask<House, Integer, House>() {

		@Override
		protected House doInBackground(House... params) {
			// Copies the current house and adds the fixed images and a 5 by 5 grid of flats with
			// ids i * 5 + j from 0 to 24; for example i = 2, j = 3 gives id 13, shi 3 and the logo
			// at index 1.
			Builder builder = House.newBuilder(mHouseData);
			int type = 101;
			for (String url : mpsUrl) {
				HouseImage.Builder imageBuilder = HouseImage.newBuilder();
				imageBuilder.setImageUrl(url);
				// Post-increment: the first image gets 101, the seventh 107.
				imageBuilder.setType(type++);
				builder.addHouseImages(imageBuilder);
			}
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 5; j++) {
					Flat.Builder fBuilder = Flat.newBuilder();
					fBuilder.setId(i * 5 + j);
					fBuilder.setLogo(flatLogUrl[j % 2]);
					fBuilder.addImages(flatLogUrl[0]);
					fBuilder.addImages(flatLogUrl[1]);
					fBuilder.setName((i * 5 + j) + "栋 A户型");
					fBuilder.setShi(i + 1);
					fBuilder.setTing(3);
					fBuilder.setWei(1);
					builder.addFlats(fBuilder);
				}
			}
			try {
				// Waits 500 ms before returning; an interrupt is swallowed and the result still
				// built.
				Thread.sleep(500);
			} catch (Exception e) {
			}
			return builder.build();
		}

		@Override
		protected void onPostExecute(House result) {
			// Runs on the UI thread, so the merge into mHouseData and all view updates happen
			// there.
			setSecondData(result);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.house_details;
	}

	@Override
	protected void initWedgets() {
		// Created only once, so a repeated call keeps the existing table.
		if (mCityDb == null) {
			mCityDb = new CityDb(this);
		}
		mGrayManager = GrayReleaseManager.getInstance(this);

		titleLayout.showBackIcon(this);
		titleLayout.createTitleText(R.string.title_house_details, null);

		// The same shareView is later the anchor for the photo popup in showChoosePic.
		mScrollView = (ScrollView) findViewById(R.id.shareView);

		mTitleGallery = (TitleGallery) findViewById(R.id.house_details_gallery);

		mHouseImageNullProBar = (LinearLayout) findViewById(R.id.loading_layout_nodata);

		mHouseNameTV = getTextView(R.id.house_detail_name);

		mHousePriceTV = getTextView(R.id.house_detail_price);
		mHousePriceUnitTV = getTextView(R.id.house_detail_price_unit);
		mHouseCallIB = (TextView) findViewById(R.id.house_detail_call);
		mHouseYouHuiTV = getTextView(R.id.house_detail_youhui);

		mHouseCallLayout = (LinearLayout) findViewById(R.id.house_detail_call_layout);
		phoneli = (LinearLayout) findViewById(R.id.phoneli);
		mHouseCashLayout = (RelativeLayout) findViewById(R.id.house_detail_cash_layout);
		mHouseCashPriceTV = getTextView(R.id.house_detail_cash_price);
		mHouseCashValidTV = getTextView(R.id.house_detail_cash_valid);
		mHouseCashArrowIV = (ImageView) findViewById(R.id.house_detail_cash_arrow);

		mHouseInfoOpenTimeTV = getTextView(R.id.house_detail_open_time);
		mHouseBuildTypeTV = getTextView(R.id.house_detail_build_type);
		mHouseDecorationTypeTV = getTextView(R.id.house_detail_decoration_type);
		mHouseAreaTV = getTextView(R.id.house_detail_area);
		mHouseInfoMoreBtn = (Button) findViewById(R.id.house_detail_info_more);
		mAdditionLayout = (LinearLayout) findViewById(R.id.house_detail_addition_layout);

		mHouseTypeNoDataTV = getTextView(R.id.house_detail_type_no_data);
		mHouseTypeMoreLine = findViewById(R.id.house_detail_type_more_line);
		mHouseTypeMoreBtn = (Button) findViewById(R.id.house_detail_type_more);
		mHouseTypeContainer = (LinearLayout) findViewById(R.id.house_detail_type_container);

		mHouseCameraNoDataTV = getTextView(R.id.house_detail_camera_no_data);
		mHouseCameraTitleTV = getTextView(R.id.house_detail_camera_title);
		mHouseCameraData = findViewById(R.id.house_detail_camera_data);
		mHouseCameraNameTV = getTextView(R.id.name);
		mHouseCameraTimeTV = getTextView(R.id.time);
		mHouseCameraContentTV = getTextView(R.id.content);
		mHouseCameraPhotoMGV = (MyGridView) findViewById(R.id.housePics);
		mHouseCameraMoreLine = findViewById(R.id.house_detail_camera_more_line);
		mHouseCameraMoreBtn = (Button) findViewById(R.id.house_detail_camera_more);
		mHouseCameraOpenIv = (ImageView) findViewById(R.id.house_detail_camera_send);

		mHouseCameraNoDataBtn = (Button) findViewById(R.id.house_detail_camera_no_data_btn);
		mHouseCameraNoDataLayout = (LinearLayout) findViewById(R.id.house_detail_camera_no_data_layout);

		mHouseChatLayout = (LinearLayout) findViewById(R.id.house_detail_chat_layout);
		mHouseChatTitleTV = getTextView(R.id.house_detail_chat_title);
		mHouseChatNoDataTV = getTextView(R.id.house_detail_price);
		mHouseChatContentLayout = (RelativeLayout) findViewById(R.id.house_detail_chat_content_layout);
		mHouseChatContentTV = getTextView(R.id.house_detail_chat_content);

		mHouseLookLayout = (LinearLayout) findViewById(R.id.house_detail_look_layout);

		mHouseLookContaint = (LinearLayout) findViewById(R.id.house_detail_look_container);

		mHouseMapAddrTV = getTextView(R.id.house_detail_map_addr);
		mHouseMapImage = (ImageView) findViewById(R.id.house_detail_map_image);
		mHouseMapLayou = (LinearLayout) findViewById(R.id.house_detail_map_layout);

		// Every view must be bound before this call, because initData can draw straight into these
		// fields through setFirstData.
		initData(getIntent());
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Re-runs initData with the delivered intent, so its House replaces mHouseData and the
		// screen reloads.
		initData(intent);
	}

	public void initData(Intent intent) {
		if (intent != null) {
			// Whatever the extra holds replaces mHouseData, including null when the extra is
			// absent; loadData and setFirstData read it right after.
			mHouseData = (House) intent.getSerializableExtra(HOUSE_DATA);
			int isFirst = intent.getIntExtra(HOUSE_DATA_FIRST, 0);
			// FIRST_NET fetches the full first-stage detail, whose reply re-enters setFirstData;
			// any value other than 1 or 2 draws the passed House directly, and that draw then
			// fetches the second stage.
			if (isFirst == FIRST_NET) {
				new NetAsyncTask(this, HouseDetailActivity.this, FIRST_NET)
						.execute(loadData(FIRST_NET));
			} else if (isFirst == SECOND_NET) {
				// This request asks for the second stage but is tagged CAMERA_NET, so
				// onPostExecute routes its reply to setCameraData, which redraws only the on-site
				// photo and chat sections.
				new NetAsyncTask(this, HouseDetailActivity.this, CAMERA_NET)
						.execute(loadData(SECOND_NET));
			} else {
				// setFirstData starts the SECOND_NET request itself whenever mHouseData is
				// non-null.
				setFirstData(SECOND_NET);
			}
		} else {
			toshowToast("数据传递错误,没有找到楼盘数据");
		}
	}

	@Override
	protected void initListens() {
		// Builds the favorite toggle in the title bar; it queries by mHouseData's id, so
		// mHouseData must already be set.
		savahousementh();// 收藏
		mHouseInfoMoreBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "more_parameter");
				// Only the house id goes to the basic-info screen; mHouseData is read at tap time,
				// so it is the latest merged house.
				int houseid = mHouseData.getId();
				Intent intent = new Intent(HouseDetailActivity.this,
						HouseBasicInfo.class);
				intent.putExtra("house_id", houseid);
				startActivity(intent);
			}
		});
	}

	/**
	 * Unchecked cast: the id must belong to a TextView or a subclass or a ClassCastException is
	 * thrown; an id absent from the layout yields null.
	 */
	public TextView getTextView(int id) {
		return (TextView) findViewById(id);
	}

	/**
	 * Null-safe setter, so a view missing from the layout is skipped instead of throwing.
	 */
	private void setTextValue(TextView tv, String value) {
		if (tv != null) {
			tv.setText(value);
		}
	}

	/**
	 * One listener shared by every tappable section; it dispatches on the view id, so a view wired
	 * to it without a case here does nothing.
	 */
	private View.OnClickListener btnListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int vid = v.getId();
			switch (vid) {
			case R.id.phoneli:
				// The number is read again at tap time because mHouseData may have been replaced
				// by a later reply since the listener was attached.
				String tel = mHouseData.getSaleTelephone();
				if (TextUtils.isEmpty(tel)) {
					toshowToast("电话号码为空！");
				} else {
					MobclickAgent.onEvent(mContext, "click_com_phone");
					// The confirm dialog uses the bind_dialog layout with cancel and confirm
					// buttons; CallClick receives both taps and dials only on confirm.
					showDialog(R.layout.bind_dialog, null, "确定致电 " + tel + "？",
							new int[] { R.id.btn_delete_cancel,
									R.id.btn_delete_sure }, new CallClick(tel));
				}
				break;
			case R.id.house_detail_cash_layout:
				toshowToast(R.string.click_red_packet_toast);
				break;
			case R.id.house_detail_type_more:
				MobclickAgent.onEvent(mContext, "more_housetype");// 户型列表更多按钮
				Intent intent = new Intent(HouseDetailActivity.this,
						BuildTypeListActivity.class);
				// The whole current House goes as the extra, including the flats merged by
				// setSecondData.
				intent.putExtra("bt_intent_data", mHouseData);
				startActivity(intent);
				break;
			case R.id.house_detail_camera_send:
				MobclickAgent.onEvent(mContext, "click_photo");
				showChoosePic(HouseDetailActivity.this);
				break;
			case R.id.house_detail_camera_no_data_btn:
				MobclickAgent.onEvent(mContext, "add_photo");
				showChoosePic(HouseDetailActivity.this);
				break;
			case R.id.house_detail_camera_more:
				MobclickAgent.onEvent(mContext, "more_photo");
				Intent intent1 = new Intent(HouseDetailActivity.this,
						TakePictureHouseListActivity.class);
				intent1.putExtra("house_list_picture", mHouseData);
				startActivity(intent1);
				break;
			// Both the empty-chat view and the chat teaser open the chat screen with the current
			// House.
			case R.id.house_detail_chat_no_data:
			case R.id.house_detail_chat_content_layout:
				MobclickAgent
						.onEvent(mContext, "click_say");
				Intent intent2 = new Intent(HouseDetailActivity.this,
						MainChatActivity.class);
				intent2.putExtra("main_chat", mHouseData);
				startActivity(intent2);
				break;
			case R.id.house_detail_map_image:// 点击查看地图
				MobclickAgent
						.onEvent(mContext, "click_map");
				Intent mapIntent = new Intent(HouseDetailActivity.this,
						HouseDetailMapActivity.class);
				// Latitude and longitude are passed as the strings stored in the House, not parsed
				// here.
				mapIntent.putExtra(HouseDetailMapActivity.INTENT_DATA_LAT,
						mHouseData.getMapLat());
				mapIntent.putExtra(HouseDetailMapActivity.INTENT_DATA_LNG,
						mHouseData.getMapLng());
				startActivity(mapIntent);
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Routes the photo popup's buttons: take photo goes to the camera, pick photo to the gallery;
	 * any other id, such as cancel, gets no action here.
	 */
	class ClickDispatch implements android.view.View.OnClickListener {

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
			}
		}
	}

	/**
	 * Handles both buttons of the call dialog and dismisses the dialog first; only the confirm
	 * button dials.
	 */
	class CallClick implements android.view.View.OnClickListener {

		private String phone;

		public CallClick(String phone) {
			this.phone = phone;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (callDialog != null) {
				callDialog.dismiss();
			}
			if (id == R.id.btn_delete_sure) {
				MobclickAgent
						.onEvent(mContext, "make_com_call");
				// ACTION_CALL dials at once without showing the dialer, which requires the
				// CALL_PHONE permission; the number is sent as a tel: URI.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ phone));
				startActivity(intent);
			}

		}
	}

	/**
	 * Writes the shared no-data string; unlike setTextValue it does not check for a null view.
	 */
	public void setTextViewNoData(TextView textView) {
		textView.setText(R.string.no_data);
	}

	/**
	 * 第一次设置数据
	 */
	private void setFirstData(int netStaus) {
		// Without a house nothing is drawn and no second-stage request starts.
		if (mHouseData == null) {
			Toast.makeText(HouseDetailActivity.this, "传过来的基础数据位空", Toast.LENGTH_SHORT).show();
		} else {

			// The gallery stays hidden and the loading view shown until setSecondData brings
			// images.
			mTitleGallery.setVisibility(View.GONE);
			mHouseImageNullProBar.setVisibility(View.VISIBLE);

			setTextValue(mHouseNameTV, mHouseData.getName());// 楼盘名称

			// A price of 0 means no price yet: the text is replaced and the unit label hidden; any
			// other value is shown as is, with the unit label.
			if (mHouseData.getPrice() == 0) {
				setTextValue(mHousePriceTV, "售价待定");// 房价
				mHousePriceUnitTV.setVisibility(View.GONE);
			} else {
				mHousePriceUnitTV.setVisibility(View.VISIBLE);
				setTextValue(mHousePriceTV, mHouseData.getPrice() + "");// 房价
			}

			String phone = mHouseData.getSaleTelephone();// 楼盘电话

			// The call row and its listener appear only with a non-empty sales number; otherwise
			// the row is hidden and no listener is attached here.
			if (!TextUtils.isEmpty(phone)) {
				mHouseCallLayout.setVisibility(View.VISIBLE);
				mHouseCallIB.setVisibility(View.VISIBLE);
				phoneli.setOnClickListener(btnListener);
			} else {
				mHouseCallLayout.setVisibility(View.GONE);
				mHouseCallIB.setVisibility(View.GONE);
			}

			// The discount line needs both an activity message and a non-empty title; if either is
			// missing the line is hidden.
			if (mHouseData.hasActivity()) {// 楼盘优惠
				String acTitle = mHouseData.getActivity().getTitle();
				if (!TextUtils.isEmpty(acTitle)) {
					setTextValue(mHouseYouHuiTV, "售楼处优惠：" + acTitle);
				} else {
					mHouseYouHuiTV.setVisibility(View.GONE);
				}
			} else {
				mHouseYouHuiTV.setVisibility(View.GONE);
			}

			// Protobuf message getters return a default instance, not null, for an unset field, so
			// the close time mostly decides; it must be positive and is read as epoch milliseconds
			// by new Date.
			CashbackItem cashItem = mHouseData.getCashbackItem();// 楼盘红包
			if (cashItem != null && cashItem.getCashMoney() != null
					&& cashItem.getCloseTime() > 0) {
				setTextValue(mHouseCashPriceTV,
						" " + cashItem.getCashMoney() + "元 ");

				String closeTime = DateUtils
						.dateToYMStr(new Date(cashItem.getCloseTime()))
						+ "前购买该楼盘有效";
				setTextValue(mHouseCashValidTV, closeTime);
				mHouseCashLayout.setOnClickListener(btnListener);
			} else {
				mHouseCashLayout.setVisibility(View.GONE);
			}

			// Opening date is epoch milliseconds; 0 or below shows the no-data text.
			if (mHouseData.getOpeningDate() > 0) {// 开盘时间
				setTextValue(mHouseInfoOpenTimeTV,
						DateUtils.dateToShareStr(new Date(mHouseData
								.getOpeningDate())));
			} else {
				setTextViewNoData(mHouseInfoOpenTimeTV);
			}

			if (!TextUtils.isEmpty(mHouseData.getBuildType())) {// 建筑类型
				setTextValue(mHouseBuildTypeTV, mHouseData.getBuildType());
			} else {
				setTextViewNoData(mHouseBuildTypeTV);
			}

			if (!TextUtils.isEmpty(mHouseData.getDecorateStatus())) {// 装修状态
				setTextValue(mHouseDecorationTypeTV,
						mHouseData.getDecorateStatus());
			} else {
				setTextViewNoData(mHouseDecorationTypeTV);
			}
			// The district holds a numeric id as a string, looked up in the city table; a
			// non-numeric value makes Integer.parseInt throw NumberFormatException.
			if (!TextUtils.isEmpty(mHouseData.getDistrict())) {// 楼盘地址
				setTextValue(mHouseAreaTV,
						mCityDb.getNameById(Integer.parseInt(mHouseData
								.getDistrict())));
			} else {
				setTextViewNoData(mHouseAreaTV);
			}
			// Second-stage sections stay hidden and the scroll returns to the top, so a reload
			// from onNewIntent starts from the top of a cleared screen.
			mAdditionLayout.setVisibility(View.GONE);
			mTitleGallery.setVisibility(View.GONE);
			mScrollView.scrollTo(0, 0);

			// With SECOND_NET this reply is merged by setSecondData(House).
			new NetAsyncTask(this, HouseDetailActivity.this, SECOND_NET)
			.execute(loadData(SECOND_NET));

		}

	}

	/**
	 * Draws the second-stage sections from mHouseData alone, with the same rules as
	 * setSecondData(House) but merging no reply.
	 */
	private void setSecondData() {
		mAdditionLayout.setVisibility(View.VISIBLE);
		if (mHouseData.getHouseImagesCount() > 0) {
			mTitleGallery.setVisibility(View.VISIBLE);
			mHouseImageNullProBar.setVisibility(View.GONE);

			loadHouseImageList(mHouseData.getHouseImagesList());
		} else {
			mTitleGallery.setVisibility(View.GONE);
			mHouseImageNullProBar.setVisibility(View.VISIBLE);
		}
		if (mHouseData.getFlatsCount() > 0) {
			mHouseTypeContainer.setVisibility(View.VISIBLE);
			mHouseTypeNoDataTV.setVisibility(View.GONE);
			loadHouseTypeList(mHouseData.getFlatsList());
			if (mHouseData.getFlatsCount() > 3) {
				mHouseTypeMoreBtn.setOnClickListener(btnListener);
			} else {
				mHouseTypeMoreBtn.setVisibility(View.GONE);
				mHouseTypeMoreLine.setVisibility(View.GONE);
			}
		} else {
			mHouseTypeContainer.setVisibility(View.GONE);
			mHouseTypeNoDataTV.setVisibility(View.VISIBLE);
			mHouseTypeMoreBtn.setVisibility(View.GONE);
			mHouseTypeMoreLine.setVisibility(View.GONE);
		}

		Comment comment = mHouseData.getComment();
		if (comment != null && mHouseData.getCommentCount() > 0) {
			String caremaTitle = getResources().getString(R.string.carema_title,
					mHouseData.getCommentCount());
			setTextValue(mHouseCameraTitleTV, caremaTitle);
			mHouseCameraOpenIv.setOnClickListener(btnListener);
			mHouseCameraNoDataTV.setVisibility(View.GONE);
			mHouseCameraData.setVisibility(View.VISIBLE);

			User user = comment.getPublishUser();
			if (user != null) {
				setTextValue(mHouseCameraNameTV, user.getName());// name
			}

			String date = DateUtils.getRelativeDateTimeString(new Date(comment
					.getCreateTime()));
			setTextValue(mHouseCameraTimeTV, date);// 时间
			if (TextUtils.isEmpty(comment.getContentText())) {
				mHouseCameraContentTV.setVisibility(View.GONE);
			} else {
				mHouseCameraContentTV.setVisibility(View.VISIBLE);
				setTextValue(mHouseCameraContentTV, comment.getContentText());
			}
			handGridView(comment.getContentImageUrlList(), mHouseCameraPhotoMGV,
					150, 150);

			mHouseCameraMoreLine.setVisibility(View.VISIBLE);
			mHouseCameraMoreBtn.setVisibility(View.VISIBLE);
			mHouseCameraMoreBtn.setOnClickListener(btnListener);

			mHouseCameraNoDataBtn.setVisibility(View.GONE);
			mHouseCameraNoDataLayout.setVisibility(View.GONE);
		} else {
			mHouseCameraNoDataLayout.setVisibility(View.VISIBLE);
			mHouseCameraNoDataBtn.setVisibility(View.VISIBLE);
			setTextValue(mHouseCameraTitleTV, "实拍");
			mHouseCameraNoDataBtn.setOnClickListener(btnListener);

			mHouseCameraOpenIv.setVisibility(View.GONE);
			mHouseCameraData.setVisibility(View.GONE);
			mHouseCameraMoreLine.setVisibility(View.GONE);
			mHouseCameraMoreBtn.setVisibility(View.GONE);
			mHouseCameraNoDataTV.setVisibility(View.VISIBLE);
		}

		if (mHouseData.getBrokersCount() > 0) {
			MobclickAgent
					.onEvent(mContext, "onview_guide");
			loadHouseBrokerList(mHouseData.getBrokersList());
		} else {
			mHouseLookLayout.setVisibility(View.GONE);
		}

		mHouseChatContentLayout.setOnClickListener(btnListener);
		if (mHouseData.hasChatMsg()) {
			String chatTitle = getResources().getString(R.string.chat_title,
					mHouseData.getChatMsgCount());
			setTextValue(mHouseChatTitleTV, chatTitle);

			ChatMsg chat = mHouseData.getChatMsg();
			String content = getResources().getString(
					R.string.hd_chat_content, chat.getUsername());
			setTextValue(mHouseChatContentTV, content);
		} else {
			setTextValue(mHouseChatTitleTV, "吐槽");
			mHouseChatContentLayout.setOnClickListener(btnListener);
			setTextValue(mHouseChatContentTV, "暂无吐槽");
		}

		showMap(mHouseData.toBuilder());
		mHouseMapImage.setOnClickListener(btnListener);
	}

	/**
	 * Merges a second-stage reply into mHouseData and draws it. Images, flats and brokers, plus
	 * the comment and chat message, replace the stored ones only when the reply has them; when a
	 * list is empty the stored one is kept but its section shows the empty state. mHouseData is
	 * rebuilt from the builder only at the end, and listeners set here read it when tapped, so
	 * they see the merged data.
	 */
	private void setSecondData(House house) {

		mAdditionLayout.setVisibility(View.VISIBLE);
		if (mHouseData == null) {

			// A null house becomes an empty one so toBuilder cannot throw; its id and text fields
			// then hold protobuf defaults.
			mHouseData = House.newBuilder().build();

		}
		Builder hBuilder = mHouseData.toBuilder();
		if (house.getHouseImagesCount() > 0) {

			// Cleared before adding, so a repeated reply replaces the images instead of appending
			// duplicates.
			hBuilder.clearHouseImages();
			hBuilder.addAllHouseImages(house.getHouseImagesList());

			mTitleGallery.setVisibility(View.VISIBLE);
			mHouseImageNullProBar.setVisibility(View.GONE);

			// The gallery is built from the reply's images; loadHouseImageList reads the logo from
			// mHouseData, which still holds the stored house at this point.
			loadHouseImageList(house.getHouseImagesList());
		} else {
			mTitleGallery.setVisibility(View.GONE);
			mHouseImageNullProBar.setVisibility(View.VISIBLE);
		}
		if (house.getFlatsCount() > 0) {
			hBuilder.clearFlats();
			hBuilder.addAllFlats(house.getFlatsList());
			mHouseTypeContainer.setVisibility(View.VISIBLE);
			mHouseTypeNoDataTV.setVisibility(View.GONE);
			loadHouseTypeList(house.getFlatsList());
			// More than three flats keeps the more button, since loadHouseTypeList shows only the
			// first three; for example 5 flats shows 3 rows and the button opens all 5.
			if (house.getFlatsCount() > 3) {
				mHouseTypeMoreBtn.setOnClickListener(btnListener);
			} else {
				mHouseTypeMoreBtn.setVisibility(View.GONE);
				mHouseTypeMoreLine.setVisibility(View.GONE);
			}
		} else {
			mHouseTypeContainer.setVisibility(View.GONE);
			mHouseTypeNoDataTV.setVisibility(View.VISIBLE);
			mHouseTypeMoreBtn.setVisibility(View.GONE);
			mHouseTypeMoreLine.setVisibility(View.GONE);
		}

		Comment comment = house.getComment();
		// The comment getter never returns null for a protobuf message, so the count decides: with
		// 0 the add-photo prompt shows.
		if (comment != null && house.getCommentCount() > 0) {
			String caremaTitle = getResources().getString(R.string.carema_title,
					house.getCommentCount());
			setTextValue(mHouseCameraTitleTV, caremaTitle);
			mHouseCameraOpenIv.setOnClickListener(btnListener);
			hBuilder.setComment(comment);
			hBuilder.setCommentCount(house.getCommentCount());
			mHouseCameraNoDataTV.setVisibility(View.GONE);
			mHouseCameraData.setVisibility(View.VISIBLE);

			User user = comment.getPublishUser();
			if (user != null) {
				setTextValue(mHouseCameraNameTV, user.getName());// name
			}

			String date = DateUtils.getRelativeDateTimeString(new Date(comment
					.getCreateTime()));
			setTextValue(mHouseCameraTimeTV, date);// 时间
			if (TextUtils.isEmpty(comment.getContentText())) {
				mHouseCameraContentTV.setVisibility(View.GONE);
			} else {
				mHouseCameraContentTV.setVisibility(View.VISIBLE);
				setTextValue(mHouseCameraContentTV, comment.getContentText());
			}
			handGridView(comment.getContentImageUrlList(), mHouseCameraPhotoMGV,
					150, 150);

			mHouseCameraMoreLine.setVisibility(View.VISIBLE);
			mHouseCameraMoreBtn.setVisibility(View.VISIBLE);
			mHouseCameraMoreBtn.setOnClickListener(btnListener);

			mHouseCameraNoDataBtn.setVisibility(View.GONE);
			mHouseCameraNoDataLayout.setVisibility(View.GONE);
		} else {
			mHouseCameraNoDataLayout.setVisibility(View.VISIBLE);
			mHouseCameraNoDataBtn.setVisibility(View.VISIBLE);
			setTextValue(mHouseCameraTitleTV, "实拍");
			mHouseCameraNoDataBtn.setOnClickListener(btnListener);

			mHouseCameraOpenIv.setVisibility(View.GONE);
			mHouseCameraData.setVisibility(View.GONE);
			mHouseCameraMoreLine.setVisibility(View.GONE);
			mHouseCameraMoreBtn.setVisibility(View.GONE);
			mHouseCameraNoDataTV.setVisibility(View.VISIBLE);
		}

		// The guide-view analytics event is sent only when brokers exist; with none the whole
		// broker section is hidden.
		if (house.getBrokersCount() > 0) {
			MobclickAgent
					.onEvent(mContext, "onview_guide");
			hBuilder.clearBrokers();
			hBuilder.addAllBrokers(house.getBrokersList());
			loadHouseBrokerList(house.getBrokersList());
		} else {
			mHouseLookLayout.setVisibility(View.GONE);
		}

		// The chat teaser opens the chat screen whether or not a message exists.
		mHouseChatContentLayout.setOnClickListener(btnListener);
		if (house.hasChatMsg()) {
			String chatTitle = getResources().getString(R.string.chat_title,
					house.getChatMsgCount());
			setTextValue(mHouseChatTitleTV, chatTitle);

			hBuilder.setChatMsg(house.getChatMsg());

			ChatMsg chat = house.getChatMsg();
			String content = getResources().getString(
					R.string.hd_chat_content, chat.getUsername());
			setTextValue(mHouseChatContentTV, content);
		} else {
			setTextValue(mHouseChatTitleTV, "吐槽");
			mHouseChatContentLayout.setOnClickListener(btnListener);
			setTextValue(mHouseChatContentTV, "暂无吐槽");
		}

		// The map uses the builder, whose address and coordinates come from the stored house,
		// because only the fields copied above are taken from the reply.
		showMap(hBuilder);

		// Only now does mHouseData hold the merged lists, comment and chat message.
		mHouseData = hBuilder.build();

	}

	/**
	 * Fills the map section from an address and coordinates held as strings. The address line
	 * shows when non-empty. The static map image loads only when both coordinates parse as doubles
	 * and are non-zero. The whole section hides only when neither is available.
	 */
	public void showMap(Builder hBuilder) {
		boolean isAddrNull = false;// 地址为空
		/**
		 * 没有数据 隐藏底部地址栏
		 */
		if (TextUtils.isEmpty(hBuilder.getAddress())) {
			mHouseMapAddrTV.setVisibility(View.GONE);
			isAddrNull = true;
		} else {
			mHouseMapAddrTV.setVisibility(View.VISIBLE);
			setTextValue(mHouseMapAddrTV, hBuilder.getAddress());
		}
		boolean isMapNull = false;
		try {
			// Empty or non-numeric strings make parseDouble throw; the catch below treats that
			// like zero coordinates.
			double lat = Double.parseDouble(hBuilder.getMapLat());
			double lng = Double.parseDouble(hBuilder.getMapLng());
			if (lat != 0 && lng != 0) {// 数值不为空

				// 图的宽高
				int w = getResources()
						.getDimensionPixelSize(R.dimen.map_w);
				int h = getResources()
						.getDimensionPixelSize(R.dimen.map_h);

				StringBuffer urlstr = new StringBuffer(
						"http://api.map.baidu.com/staticimage?");

				// 中心点
				urlstr.append("center=");
				// The static map query puts longitude before latitude, for the center and the
				// marker alike; for example lat "30.5", lng "114.3" and a 300 by 200 px view give
				// center=114.3,30.5&markers=114.3,30.5&width=300&height=200&zoom=16.
				urlstr.append(hBuilder.getMapLng());
				urlstr.append(",");
				urlstr.append(hBuilder.getMapLat());

				urlstr.append("&");
				// 标注点
				urlstr.append("markers=");
				urlstr.append(hBuilder.getMapLng());
				urlstr.append(",");
				urlstr.append(hBuilder.getMapLat());

				urlstr.append("&");
				urlstr.append("width=" + w);
				urlstr.append("&");
				urlstr.append("height=" + h);
				urlstr.append("&");
				urlstr.append("zoom=" + 16);

				String url = urlstr.toString();
				YLog.i(HouseDetailActivity.this, url);
				ImageUtils.displayImage(url, mHouseMapImage, w, h);
				mHouseMapImage.setOnClickListener(btnListener);
			} else {
				isMapNull = true;
				mHouseMapImage.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			// Any exception while parsing or building hides the map image; a non-empty address
			// still keeps the section visible.
			isMapNull = true;
			mHouseMapImage.setVisibility(View.GONE);
		}
		if (isMapNull && isAddrNull) {
			// 既没有地图也没有地址
			mHouseMapLayou.setVisibility(View.GONE);
		}

	}

	/**
	 * 加载带看经纪人列表
	 * @param brokers
	 */
	private void loadHouseBrokerList(List<Broker> brokers) {
		// Rows come from the adapter's getView with no convert view and no parent, so each call
		// builds fresh views, which go into a plain LinearLayout.
		final BrokerAdapter adapter = new BrokerAdapter(HouseDetailActivity.this);
		adapter.setData(brokers);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// At most three brokers are shown; for example 5 brokers gives rows 0 to 2.
		int size = 3;
		if (brokers.size() <= 3) {
			size = brokers.size();
		}

		// Clears earlier rows so a repeated reply does not stack a second copy.
		mHouseLookContaint.removeAllViews();
		for (int i = 0; i < size; i++) {
			View view = adapter.getView(i, null, null);
			mHouseLookContaint.addView(view, p);
			// A divider goes between rows, not after the last: 3 rows add 2 lines, 1 row adds
			// none.
			if (i < size - 1) {
				View viewLine = mInflater.inflate(
						R.layout.diviver_line_horizontal, null);
				mHouseLookContaint.addView(viewLine, p);
			}
		}
	}

	/**
	 * Shows up to the first three flats; tapping a row opens the plan detail with that flat and
	 * the current house.
	 */
	private void loadHouseTypeList(List<Flat> flats) {
		final BuildTypeAdapter adapter = new BuildTypeAdapter(HouseDetailActivity.this);
		adapter.setAdapterHasTitle(false);
		int size = 3;
		if (flats.size() <= 3) {
			size = flats.size();
		}
		// The adapter gets only the rows shown, so getItem(position) below maps to the same row.
		List<Flat> newflats = new ArrayList<Flat>();
		for (int i = 0; i < size; i++) {
			newflats.add(flats.get(i));
		}
		YLog.i(HouseDetailActivity.this, "newflats=" + size);
		adapter.setData(newflats);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mHouseTypeContainer.removeAllViews();
		for (int i = 0; i < size; i++) {
			final int position = i;
			View view = adapter.getView(i, null, null);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent
							.onEvent(mContext, "click_housetype");
					Intent intent = new Intent(HouseDetailActivity.this,
							BuildTypeDetailActivity.class);
					intent.putExtra("btd_intent_data", adapter
							.getItem(position));
					// mHouseData is read when the row is tapped, not when it is built, so the
					// extra carries what setSecondData stored by then.
					intent.putExtra(
							"btd_intent_data_house",
							mHouseData);
					startActivity(intent);
				}
			});
			mHouseTypeContainer.addView(view, p);
		}
	}

	/**
	 * Moves the image whose URL equals the house logo to the front of its run of same-type images,
	 * so the one-per-type gallery picks the logo for that type. Only the first match moves; a
	 * match at index 0 stays. Example: types [101, 102, 102, 102] with the logo last. It is
	 * removed, the scan from i = 3 sees 102 at indices 2 and 1, then 101 at index 0, so it is
	 * reinserted at index 1, giving [101, logo, 102, 102].
	 */
	public void orderImageList(ArrayList<FddImageVo> vo) {
		Iterator<FddImageVo> iterator = vo.iterator();
		int position = 0;
		while (iterator.hasNext()) {
			FddImageVo v = iterator.next();
			if (v.getUri().equals(mHouseData.getLogo())) {
				if (position != 0) {
					// Removing during iteration works only because the loop breaks right after;
					// another next() would throw ConcurrentModificationException.
					vo.remove(v);
					for (int i = position; i > 0; i--) {
						FddImageVo tmpV = vo.get(i - 1);
						if (tmpV.type != v.type) {
							vo.add(i, v);
							break;
						} else {
							// When every earlier image shares the logo's type, the logo goes to
							// index 0.
							if (i == 1) {
								vo.add(0, v);
								break;
							}
						}
					}
				}
				break;
			}
			position += 1;
		}
	}

	/**
	 * 加载楼盘的顶部滚动图片
	 * @param imageList
	 */
	private void loadHouseImageList(List<HouseImage> imageList) {

		// Images with unnamed types are dropped first, then the logo is moved ahead within its
		// type.
		ArrayList<FddImageVo> vo = toImageVolist(imageList);
		orderImageList(vo);
		if (vo != null && vo.size() > 0) {

			// Only the first image of each run of one type is kept, one gallery entry per run;
			// types [101, 101, 102, 103, 103] yield 3 entries. A type that reappears after another
			// type starts a new run.
			int type = -1;
			final List<String> urlData = new ArrayList<String>();
			final List<Integer> imageType = new ArrayList<Integer>();
			int position = 0;
			int i = 0;
			for (FddImageVo image : vo) {
				if (type != image.type) {
					urlData.add(image.getUri());
					imageType.add(image.type);
					type = image.type;

					// position becomes the logo's gallery index only when the logo leads its run,
					// as orderImageList arranges; otherwise the gallery opens at 0.
					if (mHouseData.getLogo().equals(image.getUri())) {
						position = i;
					}
					i++;
				}
			}

			final ImageAdapter adapter = new ImageAdapter(HouseDetailActivity.this);
			adapter.setData(urlData);
			mTitleGallery.setAdapter(adapter);
			mTitleGallery.setSelection(position);
			mTitleGallery
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							MobclickAgent
									.onEvent(
											mContext,
											"click_thumbnail");
							// The browser gets the whole image list, not just the gallery entries,
							// plus the type of the tapped gallery entry, looked up by its position
							// in imageType.
							Intent intent = new Intent(
									HouseDetailActivity.this,
									HouseImageBrowser.class);
							intent.putExtra("imageVos",
									vo);
							intent.putExtra("type",
									imageType.get(position));
							intent.putExtra(
									"index",
									R.drawable.default_avatar);
							startActivity(intent);
						}
					});

		} else {
			mTitleGallery.setVisibility(View.GONE);
			mHouseImageNullProBar.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Keeps only images whose type FddImageVo.getTypeName names; an empty name drops the image.
	 * Input order is kept.
	 */
	private ArrayList<FddImageVo> toImageVolist(List<HouseImage> imageList) {
		ArrayList<FddImageVo> mlist = new ArrayList<FddImageVo>();
		for (HouseImage hImg : imageList) {
			String name = FddImageVo.getTypeName(hImg.getType());
			if (!TextUtils.isEmpty(name)) {
				FddImageVo vo = new FddImageVo(hImg.getImageUrl(),
						hImg.getType(), name);
				mlist.add(vo);
			}
		}
		return mlist;
	}

	/**
	 * Handles a PHOTO_NET reply: it stores the reply's images in mHouseData and opens the image
	 * browser on all named images, starting at type mHouseImageType. An empty reply only shows a
	 * toast and leaves the stored images as they were.
	 */
	void setPhotoData(House house) {// 更多图片
		if (mHouseData == null) {

			mHouseData = House.newBuilder().build();

		}
		Builder hBuilder = mHouseData.toBuilder();
		if (house.getHouseImagesCount() > 0) {

			hBuilder.clearHouseImages();
			hBuilder.addAllHouseImages(house.getHouseImagesList());

			ArrayList<FddImageVo> vo = toImageVolist(house.getHouseImagesList());

			Intent intent = new Intent(HouseDetailActivity.this,
					HouseImageBrowser.class);
			intent.putExtra("imageVos", vo);
			intent.putExtra("type", mHouseImageType);
			intent.putExtra("index",
					R.drawable.default_avatar);
			startActivity(intent);

		} else {

			toshowToast("图片数据位空");
		}

		mHouseData = hBuilder.build();

	}

	/**
	 * Handles a CAMERA_NET reply by redrawing the on-site photo and chat sections from it, with
	 * the same rules as setSecondData(House).
	 */
	private void setCameraData(House house) {// 点击实拍更多

		if (mHouseData == null) {

			mHouseData = House.newBuilder().build();

		}

		Builder hBuilder = mHouseData.toBuilder();
		Comment comment = house.getComment();
		if (comment != null && house.getCommentCount() > 0) {
			String caremaTitle = getResources().getString(R.string.carema_title,
					house.getCommentCount());
			setTextValue(mHouseCameraTitleTV, caremaTitle);
			mHouseCameraOpenIv.setOnClickListener(btnListener);
			hBuilder.setComment(comment);
			hBuilder.setCommentCount(house.getCommentCount());
			mHouseCameraNoDataTV.setVisibility(View.GONE);
			mHouseCameraData.setVisibility(View.VISIBLE);

			User user = comment.getPublishUser();
			if (user != null) {
				setTextValue(mHouseCameraNameTV, user.getName());// name
			}

			String date = DateUtils.getRelativeDateTimeString(new Date(comment
					.getCreateTime()));
			setTextValue(mHouseCameraTimeTV, date);// 时间
			if (TextUtils.isEmpty(comment.getContentText())) {
				mHouseCameraContentTV.setVisibility(View.GONE);
			} else {
				mHouseCameraContentTV.setVisibility(View.VISIBLE);
				setTextValue(mHouseCameraContentTV, comment.getContentText());
			}
			handGridView(comment.getContentImageUrlList(), mHouseCameraPhotoMGV,
					150, 150);

			mHouseCameraMoreLine.setVisibility(View.VISIBLE);
			mHouseCameraMoreBtn.setVisibility(View.VISIBLE);
			mHouseCameraMoreBtn.setOnClickListener(btnListener);

			mHouseCameraNoDataBtn.setVisibility(View.GONE);
			mHouseCameraNoDataLayout.setVisibility(View.GONE);
		} else {
			mHouseCameraNoDataLayout.setVisibility(View.VISIBLE);
			mHouseCameraNoDataBtn.setVisibility(View.VISIBLE);
			setTextValue(mHouseCameraTitleTV, "实拍");
			mHouseCameraNoDataBtn.setOnClickListener(btnListener);

			mHouseCameraOpenIv.setVisibility(View.GONE);
			mHouseCameraData.setVisibility(View.GONE);
			mHouseCameraMoreLine.setVisibility(View.GONE);
			mHouseCameraMoreBtn.setVisibility(View.GONE);
			mHouseCameraNoDataTV.setVisibility(View.VISIBLE);
		}

		mHouseChatContentLayout.setOnClickListener(btnListener);
		if (house.hasChatMsg()) {
			String chatTitle = getResources().getString(R.string.chat_title,
					house.getChatMsgCount());
			setTextValue(mHouseChatTitleTV, chatTitle);
			hBuilder.setChatMsg(house.getChatMsg());
			ChatMsg chat = house.getChatMsg();
			String content = getResources().getString(
					R.string.hd_chat_content, chat.getUsername());
			setTextValue(mHouseChatContentTV, content);
		} else {
			setTextValue(mHouseChatTitleTV, "吐槽");
			mHouseChatContentLayout.setOnClickListener(btnListener);
			setTextValue(mHouseChatContentTV, "暂无吐槽");
		}

	}

	private String getCashCloseTime(String data) {
		return data;
	}

	public boolean canApplyCashCard() {
		return true;
	}

	private void toLoginActivity() {
		Intent intent = new Intent(HouseDetailActivity.this,
				LoginActivity.class);
		intent.putExtra("login_data",
				HouseDetailActivity.class.getSimpleName());
		intent.putExtra("main_chat", mHouseData);
		startActivity(intent);
	}

	/**
	 * No loading state is shown before a request.
	 */
	@Override
	public void onPreExecute() {

	}

	/**
	 * The one callback for every NetAsyncTask started here. The bytes are a Quavanor envelope: a
	 * code of "00000" means success and the house goes on by request code, while any other code
	 * shows the server's message. A null payload shows a network error, and any exception while
	 * parsing or drawing shows a parse error instead of escaping.
	 */
	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		if (data != null) {
			try {
				Quavanor mode = Quavanor.parseFrom(data);
				YLog.i(HouseDetailActivity.this, mode);
				ResponseStatus status = mode.getResponseStatus();
				if (status.getCode().equals("00000")) {
					HouseOperate ho = mode.getHouseOperate();
					if (ho != null) {
						House house = ho.getHouse();

						if (requestCode == FIRST_NET) {
							// The full first-stage house replaces the passed one before
							// setFirstData redraws and asks for the second stage.
							mHouseData = House.newBuilder(house).build();
							this.setFirstData(SECOND_NET);
						} else if (requestCode == SECOND_NET) {
							setSecondData(house);
						} else if (requestCode == PHOTO_NET) {
							this.setPhotoData(house);
						} else if (requestCode == CAMERA_NET) {

							this.setCameraData(house);

						}
					}
				} else {
					toshowToast(status.getMsg());
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
				toshowToast("解析数据错误");
			} catch (Exception e) {
				toshowToast("解析数据错误");
			}
		} else {
			toshowToast("网络错误，数据位空");
		}
	}

	@Override
	public void onProgressUpdate(int percent) {

	}

	/**
	 * Builds the request envelope for one stage. The operate type comes from flag, and only the
	 * house id and the current city id are sent. A flag other than the three mapped here leaves
	 * the operate type unset. mHouseData must be non-null, because its id is read.
	 */
	public Quavanor loadData(int flag) {
		Quavanor.Builder builder = Quavanor.newBuilder();
		builder.setInterfaceType(InterfaceType.HOUSE_OPERATE);
		HouseOperate.Builder hob = HouseOperate.newBuilder();

		if (flag == SECOND_NET)
			hob.setHouseOperateType(HouseOperateType.HOUSE_DETAIL_SECOND);
		else if (flag == FIRST_NET)
			hob.setHouseOperateType(HouseOperateType.HOUSE_DETAIL_FIRST);
		else if (flag == PHOTO_NET)
			hob.setHouseOperateType(HouseOperateType.HOUSE_PHOTO);

		House.Builder hb = HouseOperateProtoc.HouseOperate.House.newBuilder();
		hb.setId(mHouseData.getId());
		hob.setHouse(hb);

		City.Builder cb = HouseOperateProtoc.HouseOperate.City.newBuilder();
		cb.setId(SharedUtil.getCurrentCityId());
		hob.setCity(cb);

		builder.setHouseOperate(hob);
		Quavanor mode = builder.build();

		YLog.i(HouseDetailActivity.this, mode);
		return mode;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera result: on success the file is added to the media gallery and passed on;
		// otherwise the file created in takePhoto is deleted.
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(this, mCurrentPath);
				toNext(mCurrentPath);
			} else {
				PictureUtil.DeleteTempFile(mCurrentPath);
			}
		}

		if (requestCode == REQUEST_IMAGE) {
			// data is null when the picker is closed without a choice, and the pick is then
			// ignored.
			if (data != null) {
				uri = data.getData();
				handleChosePhoto(uri);
			}

		}
	}

	/**
	 * Opens TakePictureActivity with the current house, this class's name as the origin and the
	 * image path.
	 */
	public void toNext(String path) {
		Intent t = new Intent(HouseDetailActivity.this,
				TakePictureActivity.class);
		t.putExtra("take_picture", mHouseData);
		t.putExtra("from", HouseDetailActivity.class.getName());
		t.putExtra("mCurrentPath", path);
		startActivity(t);
	}

	/**
	 * Favorites store, created in savahousementh before any click can use it.
	 */
	MagicDb magicDb;
	/**
	 * Favorite state of the title button: 1 means the house is saved, 2 means it is not; the click
	 * handler flips it together with the icon and the database row.
	 */
	int flag;

	/**
	 * Adds one Favorite row for the current house id; the click handler calls it only when flag
	 * says not saved.
	 */
	private void savahouse() {
		Favorite favorite = new Favorite();
		favorite.setHouseID(mHouseData.getId());// 收藏楼盘ID
		magicDb.save(favorite);
	}

	/**
	 * Creates the title-bar favorite button with an icon matching the database state, then toggles
	 * on each click. The where clause is built by concatenating the numeric id; for example id 42
	 * gives houseID =42.
	 */
	private void savahousementh() {

		magicDb = MagicDb.create(this);
		List<Favorite> favoritelist = magicDb.findAllByWhere(Favorite.class,
				"houseID =" + mHouseData.getId());
		int resid;
		if (favoritelist.size() > 0) {
			resid = R.drawable.concern_btn_pressed;
			flag = 1;
		} else {
			resid = R.drawable.concern_btn_normal;
			flag = 2;
		}
		final ImageButton concernBtn = titleLayout.createRightIBtn(resid);

		concernBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flag == 1) {
					concernBtn
							.setImageResource(R.drawable.concern_btn_normal);
					flag = 2;
					// Deletes every row for this id, so any duplicate rows go as well.
					magicDb.deleteByWhere(Favorite.class,
							"houseID =" + mHouseData.getId());

					toshowToast("取消收藏");
				} else {
					MobclickAgent.onEvent(mContext, "click_favorite");
					concernBtn
							.setImageResource(R.drawable.concern_btn_pressed);
					flag = 1;
					savahouse();
					toshowToast("收藏成功");
				}
			}
		});
	}

	/**
	 * Shows a FddDialog from the given layout, wires the listed button ids to clickListener and
	 * writes content into its dialog_message view; the layout must contain that id or setText
	 * throws. The dialog is kept in callDialog.
	 */
	public void showDialog(int layout, String tip, String content,
			int[] btns, View.OnClickListener clickListener) {
		callDialog = new FddDialog(this, layout, btns, clickListener);
		callDialog.show();
		TextView contentV = (TextView) callDialog.getView().findViewById(
				R.id.dialog_message);
		contentV.setText(content);
	}

	/**
	 * Shows the take/pick popup at the bottom of the scroll view; ClickDispatch handles its
	 * buttons.
	 */
	public void showChoosePic(Context ctx) {
		int[] btnIds = { R.id.btn_take_photo, R.id.btn_pick_photo,
				R.id.btn_cancel };
		win = new PopupWin(HouseDetailActivity.this, R.layout.choose_pic_dialog,
				btnIds, new ClickDispatch(ctx));
		win.showAtLocation((View) findViewById(R.id.shareView),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void takePhoto() {

		// The output file is created first and its path recorded in mCurrentPath, because the
		// camera writes to that file and onActivityResult reads the path. Without external storage
		// only a toast shows; an IOException while creating the file cancels the capture.
		if (PictureUtil.chekSD()) {
			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			try {

				File f = PictureUtil.createImageFile();
				mCurrentPath = f.getAbsolutePath();
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(f));

				startActivityForResult(takePictureIntent, REQUEST_CAMERA);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			toshowToast("无SD卡");
		}

	}

	/**
	 * Resolves the picked content URI to a file path through the DATA column. managedQuery ties
	 * the cursor to this activity's lifecycle, so it is not closed here. A provider that gives no
	 * cursor or no DATA column leaves the pick unused.
	 */
	public void handleChosePhoto(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = HouseDetailActivity.this.managedQuery(uri, proj, null,
				null, null);
		int column_index = cursor == null ? -1 : cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0) {
			return;
		}
		cursor.moveToFirst();
		mCurrentPath = cursor.getString(column_index);
		toNext(mCurrentPath);
	}

	private void chosePhoto() {
		// Opens the system content picker filtered to images; the result comes back under
		// REQUEST_IMAGE.
		Intent chosePhoto = new Intent(Intent.ACTION_GET_CONTENT);
		chosePhoto.setType(IMAGE_TYPE);
		startActivityForResult(chosePhoto, REQUEST_IMAGE);
	}

	@Override
	protected void onResume() {
		// Dismisses the photo popup on return from the camera or picker so it is not left open.
		if (win != null) {
			win.dismiss();
		}
		super.onResume();
	}

	/**
	 * Sizes the thumbnail grid from the photo count, with w and h the icon size from dimens and 4
	 * px spacing. One photo shows at double size in one column, two or three sit in one row, four
	 * form a 2 by 2 grid, and more use three columns. Null or empty input returns early and leaves
	 * the grid as it was.
	 */
	public void handGridView(List<String> pics, MyGridView view, int max_h,
			int max_w) {
		int width = mContext.getResources().getDimensionPixelSize(
				R.dimen.grid_view_icon_w);
		int height = mContext.getResources().getDimensionPixelSize(
				R.dimen.grid_view_icon_h);
		int col_num = 3;
		int space = 4;

		// The cast requires the grid's parent to be a LinearLayout.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view
				.getLayoutParams();

		if (pics == null || pics.size() == 0) {
			return;
		}
		int count = pics.size();
		// One photo: height 2h and width 2w with no spacing, and the adapter gets that doubled
		// size.
		if (count == 1) {
			linearParams.height = height * 2;
			linearParams.width = width * 2 + (count - 1) * space;
			view.setNumColumns(1);
		} else if (count <= col_num) {
			linearParams.height = height;
			linearParams.width = count * width + (count - 1) * space;
			view.setNumColumns(count);
		} else if (count > col_num && count <= 4) {
			// Four photos: a 2w + 4 by 2h + 4 grid with two columns.
			linearParams.height = height * 2 + space;
			linearParams.width = width * 2 + space;
			view.setNumColumns(2);
		} else if (count > 4) {
			// The row count: count divided by 3, rounded up.
			int row_num = count % col_num == 0 ? count / col_num : count / col_num
					+ 1;
			linearParams.height = height * row_num + (row_num - 1) * space;
			// For 7 photos: 3 rows, height 3h + 8, width 3w + 8, since 2 * 3 + 2 equals two 4 px
			// gaps.
			linearParams.width = width * col_num + 2 * col_num + 2;
			view.setNumColumns(3);
		}

		if (count == 1) {
			view.setAdapter(new GridItemAdapter(mContext, pics,
					linearParams.width, linearParams.height));
		}
		// Multi-photo grids give each cell the plain icon size.
		if(count > 1){
			view.setAdapter(new GridItemAdapter(mContext, pics,
					width, height));
		}
		
		linearParams.weight = 1.0f;
		view.setLayoutParams(linearParams);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the capture path across recreation while the camera app is in front.
		outState.putString("mCurrentPath", mCurrentPath);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the path so onActivityResult can read it after recreation.
		mCurrentPath = savedInstanceState.getString("mCurrentPath");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
