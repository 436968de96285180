/*
 * Lets the user collect photos of one house as local file paths, show them as square thumbnails in
 * rows of three, and publish them with a text note. Photos come from a starting path in the
 * intent, the camera or the gallery. The `pics` list drives both the thumbnail grid and the
 * upload. A camera shot's path waits in mCurrentPath until onResume adds it. On publish,
 * MyAsyncTask uploads each file and collects remote URLs, uploadPicInfo sends them in a protobuf
 * comment request through NetAsyncTask, and parseData handles the reply. The browser screen can
 * hand back an edited list, and batchAdd rebuilds the grid from it.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate;
import com.quavanor.base.pb.protocol.CommentOperateProtoc.CommentOperate.CommentOperateType;
import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.InterfaceType;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.ResponseStatus;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.AndroidUtils;
import com.quavanor.mobile.fdd.util.PictureUtil;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.fdd.view.PopupWin;
import com.quavanor.mobile.image.ImageVo;
import com.quavanor.mobile.image.widget.scaleimage.ScaleImageView;
import com.quavanor.mobile.manager.gray.GrayReleaseManager;
import com.quavanor.mobile.manager.uploadfile.UploadFileManager;
import com.quavanor.mobile.manager.uploadfile.UploadFileRO;
import com.magic.util.UITool;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as NetCallback for the publish request; NetAsyncTask delivers the server reply to
 * onPostExecute(byte[], int).
 */
public class TakePictureActivity extends YunActivity implements NetCallback {
	public static final String INTENT_DATA = "take_picture";
	public static final String FROM_INTENT = "from";
	private ViewGroup containView;
	private View line1, line2, line3;
	private Button chooseButton1, chooseButton2, chooseButton3;
	private EditText content;
	private HouseOperate.House house;
	private ImageButton leftBtn, rightBtn;
	/** 选择相机指定图片请求码 */
	private static final int REQUEST_CAMERA = 1;
	/** 选择图库图片请求码 */
	private static final int REQUEST_IMAGE = 0;
	/** 图片路径 */
	private String mCurrentPath = "";
	/** 图片类型 */
	private static final String IMAGE_TYPE = "image/*";
	private PopupWin win;
	private int houseID;
	private int cityID;
	/**
	 * 单条图片对象
	 */
	private Uri uri;
	/**
	 * Local file paths in display order. The position of a path is also the id of its thumbnail
	 * view, which toBrowser uses as the starting page.
	 */
	private List<String> pics = new ArrayList<String>();
	private int maxCol = 3;
	public List<String> picUrls = new ArrayList<String>();
	private int userID = 0;
	private String sessionKey = "";
	/**
	 * Last list seen by batchAdd, either the intent's starting photo or the list returned by the
	 * browser.
	 */
	private ArrayList<ImageVo> imgVoList = new ArrayList<ImageVo>();
	/**
	 * Makes initPic add the intent's starting photo only on its first run.
	 */
	private boolean firstCome = true;
	/**
	 * Request code for the browser screen, checked in onActivityResult.
	 */
	private int TO_BROWSER = 100;
	int imageW = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.take_picture;
	}

	@Override
	protected void initWedgets() {
		YLog.i(this, "initWedgets");
		titleLayout.createTitleText("发布实拍", null);// 创建title
		titleLayout.showBackIcon(this);// 创建返回icon
		rightBtn = titleLayout.createRightIBtn(R.drawable.ico_save);
		containView = (ViewGroup) findViewById(R.id.pics);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);
		line3 = findViewById(R.id.line3);
		content = (EditText) findViewById(R.id.content);
		chooseButton1 = (Button) findViewById(R.id.chosePhoto1);
		chooseButton2 = (Button) findViewById(R.id.chosePhoto2);
		chooseButton3 = (Button) findViewById(R.id.chosePhoto3);
		// Must run after the views are looked up, because initPic may call batchAdd, which moves
		// the add buttons into the grid rows. addViewToList works out imageW for itself, so
		// initPic running before the lines below is harmless.
		initData();
		initPic();
		int screenW = mContext.getResources().getDisplayMetrics().widthPixels;
		int space = mContext.getResources().getDimensionPixelSize(
				R.dimen.margin_space);
		int spaceW = (int) (2 * mContext.getResources().getDisplayMetrics().density);
		// Fits three squares across the screen after four outer margins and a spaceW margin on
		// both sides of each image. Example: width 1080, space 20, density 3 (spaceW 6) gives
		// (1080 - 80 - 36) / 3 = 321 px.
		imageW = (screenW - (space << 2) - (spaceW << 1) * 3) / 3;
	}

	public void initData() {
		house = (HouseOperate.House) getIntent().getSerializableExtra(
				INTENT_DATA);
		// The intent must carry a House under INTENT_DATA; its id names the house the post belongs
		// to.
		houseID = house.getId();
		userID = SharedUtil.getIntValue("user_id", 0);
		sessionKey = SharedUtil.getStringValue("sessionkey", "");
		userID = SharedUtil.getIntValue("user_id", 0);
		cityID = SharedUtil.getCurrentCityId();
	}

	/**
	 * 
	 * @param ps
	 *            地址数组
	 */
	public void uploadPicInfo(List<String> ps) {
		// A null list means an upload threw. A shorter list means some file gave no URL, for
		// example 3 photos but 2 URLs, so nothing is published rather than a partial set.
		if (ps == null) {
			toshowToast("上传图片失败");
			dissmissDialog();
			return;
		} else {
			if (ps.size() != pics.size()) {
				toshowToast("图片发布失败");
				dissmissDialog();
				return;
			}
		}

		content = (EditText) findViewById(R.id.content);
		Log.e("url", ps.toString());
		Quavanor model = makeRequsetData(SharedUtil.getIMEI(), userID, sessionKey,
				cityID, houseID, content.getText().toString(), ps);
		// Request code 1 comes back in onPostExecute. The progress dialog stays up until parseData
		// closes it.
		new NetAsyncTask(this, this, 1).execute(model);

	}

	@Override
	protected void initListens() {
		// One dispatcher serves the title save button, the three add buttons and the grid
		// container, and chooses the action by view id.
		ClickDispatch dispat = new ClickDispatch(this);
		rightBtn.setOnClickListener(dispat);
		chooseButton1.setOnClickListener(dispat);
		chooseButton2.setOnClickListener(dispat);
		chooseButton3.setOnClickListener(dispat);
		containView.setOnClickListener(dispat);
	}

	/*
	 * 初始化图片显示
	 */
	public void initPic() {
		YLog.i(this, "initPic");
		Bundle b = getIntent().getExtras();
		if (b != null) {
			mCurrentPath = b.getString("mCurrentPath");
			if (firstCome) {
				// mCurrentPath is cleared afterwards so that onResume does not add the same photo
				// a second time.
				if (mCurrentPath != null && !mCurrentPath.equals("")) {
					pics.add(mCurrentPath);
					Uri uri = Uri.fromFile(new File(mCurrentPath));
					imgVoList.add(new ImageVo(uri.toString()));
					// batchAdd clears pics and refills it from imgVoList, so the grid ends up
					// holding this single photo.
					batchAdd(imgVoList);
					mCurrentPath = "";
					firstCome = !firstCome;
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed capture leaves a file that createImageFile made beforehand. It is
		// deleted, and the path is cleared so onResume, which runs after this callback, does not
		// add it. On success the path is kept, and onResume adds it.
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode != RESULT_OK) {
				PictureUtil.DeleteTempFile(mCurrentPath);
				mCurrentPath = "";
			}
		}
		if (requestCode == REQUEST_IMAGE) {
			// Data is null when the gallery picker is cancelled.
			if (data == null) {
				return;
			}
			uri = data.getData();
			if (uri != null) {
				handleChosePhoto(uri);
			}
		}
		if (requestCode == TO_BROWSER) {
			// The browser returns its possibly reduced list under "imageVos", and the grid is
			// rebuilt from it.
			if (data != null) {
				imgVoList = (ArrayList<ImageVo>) data.getExtras().get(
						"imageVos");
				batchAdd(imgVoList);
			}
		}
	}

	/** 选择图片 */
	private void chosePhoto() {
		Intent chosePhoto = new Intent(Intent.ACTION_GET_CONTENT);
		chosePhoto.setType(IMAGE_TYPE);
		startActivityForResult(chosePhoto, REQUEST_IMAGE);
	}

	public void showChoosePic(Context ctx) {
		int[] btnIds = { R.id.btn_take_photo, R.id.btn_pick_photo,
				R.id.btn_cancel };
		// The popup's take, pick and cancel buttons are routed through a ClickDispatch. The popup
		// is kept in win so onPause and the content case can dismiss it.
		win = new PopupWin(this, R.layout.choose_pic_dialog, btnIds,
				new ClickDispatch(ctx));
		win.showAtLocation((View) findViewById(R.id.pics),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	class ClickDispatch implements OnClickListener {

		private Context ctx;

		public ClickDispatch(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.right_ibtn:
				upload();
				break;
			case R.id.chosePhoto1:
			case R.id.chosePhoto2:
			case R.id.chosePhoto3:
				AndroidUtils.hideKeyboard(TakePictureActivity.this);
				showChoosePic(TakePictureActivity.this);
				break;
			case R.id.btn_take_photo:
				takePhoto();
				break;
			case R.id.btn_pick_photo:
				chosePhoto();
				break;
			// Dismisses an open chooser popup.
			case R.id.content:
				if (win != null) {

					win.dismiss();
				}
			}
		}
	}

	/**
	 * Turns a gallery content URI into a file path through the DATA column. Only the first row is
	 * read; a provider with no cursor, no such column, no row or no path adds nothing.
	 */
	public void handleChosePhoto(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int column_index = cursor == null ? -1 : cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst() || cursor.isNull(column_index)) {
			toshowToast("无法读取该图片");
			return;
		}
		mCurrentPath = cursor.getString(column_index);
		pics.add(mCurrentPath);
		addViewToList(mCurrentPath);
		// Cleared so that onResume does not add this path again.
		mCurrentPath = "";
	}

	/**
	 * 
	 * @param images
	 */
	public void batchAdd(ArrayList<ImageVo> images) {
		try {
			// Resets every row: its views are removed, the row is hidden and its own add button is
			// put back. Only the first row is then shown, and addViewToList opens further rows as
			// they fill. An exception is only printed, which can leave the grid part-built.
			pics.clear();
			for (int i = 0; i < containView.getChildCount(); i++) {
				ViewGroup v = (ViewGroup) containView.getChildAt(i);
				v.removeAllViews();
				v.setVisibility(View.GONE);
				if (i == 0) {
					v.addView(chooseButton1);
				}
				if (i == 1) {
					v.addView(chooseButton2);
				}
				if (i == 2) {
					v.addView(chooseButton3);
				}
			}
			containView.getChildAt(0).setVisibility(View.VISIBLE);
			for (ImageVo e : images) {

				String uriPath = e.getUri();
				// The browser hands back the decoded strings toBrowser gave it, which need not
				// parse as a java.net.URI.
				Uri uri = Uri.parse(uriPath);
				String url = new File(uri.getPath()).getAbsolutePath();
				pics.add(url);
				addViewToList(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Precondition: path has already been appended to pics, because the row and the view id come
	 * from pics.size(). Example: the fourth photo gives a size of 4, row (4 - 1) / 3 = 1 and id 3.
	 */
	public void addViewToList(String path) {
		int screenW = mContext.getResources().getDisplayMetrics().widthPixels;
		int space = mContext.getResources().getDimensionPixelSize(
				R.dimen.margin_space);
		int spaceW = (int) (2 * mContext.getResources().getDisplayMetrics().density);
		imageW = (screenW - (space << 2) - (spaceW << 1) * 3) / 3;
		this.getWindow().getWindowManager();
		ViewGroup v = (ViewGroup) containView
				.getChildAt(((pics.size() - 1) / maxCol));
		v.setVisibility(View.VISIBLE);
		ScaleImageView view = new ScaleImageView(this);
		view.setId(pics.size() - 1);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toBrowser(v.getId());
			}
		});
		// The thumbnail is drawn from a recompressed copy when one is produced, and from the
		// original file otherwise.
		File f = commpressPic(path);
		if (f == null) {
			f = new File(path);
		}
		Bitmap bitmap = PictureUtil.getImageThumbnail(f.getAbsolutePath(),
				imageW, imageW);
		view.setBackgroundDrawable(PictureUtil.bitmap2Drawable(bitmap));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageW, imageW);
		params.setMargins(spaceW, spaceW, spaceW, spaceW);
		view.setLayoutParams(params);
		// Gives the add buttons the same square size and margins so they line up with the
		// thumbnails.
		chooseButton1.setLayoutParams(params);
		chooseButton2.setLayoutParams(params);
		chooseButton3.setLayoutParams(params);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int index = pics.size() / maxCol;
		// Inserts before the row's last child, its add button, so the button stays at the end of
		// the row.
		v.addView(view, v.getChildCount() - 1);
		// When a row fills (3, 6 or 9 photos), its add button is removed and the next row, size /
		// 3 (e.g. 3 / 3 = 1), is shown with its own button. At 9 no further row is opened.
		if (pics.size() == 3) {
			v.removeViewAt(v.getChildCount() - 1);
			containView.getChildAt(index).setVisibility(View.VISIBLE);
		}if (pics.size() == 6) {
			v.removeViewAt(v.getChildCount() - 1);
			containView.getChildAt(index).setVisibility(View.VISIBLE);
		}if (pics.size() == 9) {
			v.removeViewAt(v.getChildCount() - 1);
		}

	}

	/**
	 * 
	 * @param path
	 * @return
	 */
	public File commpressPic(String path) {
		// Recompresses at quality 85 for files under 512 KB and at 75 for larger ones. For
		// example, a 300 KB file uses 85. If no smaller file is produced, the original path is
		// returned.
		File file = new File(path);
		// 512KB
		if (file.length() < 1024 * 512) {
			file = PictureUtil.getSmallBitmapFile(path, 85, false);
		} else {
			file = PictureUtil.getSmallBitmapFile(path, 75, false);
		}
		if (file == null) {
			file = new File(path);
		}

		return file;
	}

	private void takePhoto() {
		// Without storage there is nowhere to write the capture file, so the camera is not opened.
		if (!PictureUtil.chekSD()) { // 检测SD卡是否存在
			toshowToast("无SD卡");
			return;
		}
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		// Create the File where the photo should go
		File f;
		try {
			f = PictureUtil.createImageFile();
			// The target path is stored before the camera starts, and is also saved in
			// onSaveInstanceState. That way the path is still known when the activity is
			// recreated, and onResume can add it. If the file cannot be created, the IOException
			// is only printed and no camera is launched.
			mCurrentPath = f.getAbsolutePath();
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(f));
			startActivityForResult(takePictureIntent, REQUEST_CAMERA);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void toBrowser(int index) {
		Intent intent = new Intent();
		intent.setClass(this, TakePictureBrowserActivity.class);
		ArrayList<ImageVo> imgVoList = new ArrayList<ImageVo>();
		try {
			for (String str : pics) {
				Uri uri = Uri.fromFile(new File(str));
				String path = URLDecoder.decode(uri + "", "UTF-8");
				imgVoList.add(new ImageVo(path));
			}
			intent.putExtra("imageVos", imgVoList);
			intent.putExtra("index", index);
			startActivityForResult(intent, TO_BROWSER);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	public QuavanorProtoc.Quavanor makeRequsetData(String imei, int userID,
			String sessionKey, int cityID, int houseID, String commentStr,
			List<String> picUrls) {
		// Wraps a PUBLISH_COMMENT operation in a COMMENT_OPERATE envelope. The comment holds the
		// house id, the text, every uploaded image URL and the publisher's id, session key and
		// device id. A HouseOperate section carries only the city id.
		Quavanor.Builder model = Quavanor.newBuilder();
		model.setInterfaceType(InterfaceType.COMMENT_OPERATE);

		CommentOperate.Builder commentOperate = CommentOperate.newBuilder();
		commentOperate
				.setCommentOperateType(CommentOperateType.PUBLISH_COMMENT);
		CommentOperate.Comment.Builder comment = CommentOperate.Comment
				.newBuilder();
		comment.setHouseid(houseID);
		comment.setContentText(commentStr);
		comment.addAllContentImageUrl(picUrls);
		User.Builder user = User.newBuilder();
		user.setId(userID);
		user.setSessionKey(sessionKey);
		user.setDeviceId(imei);
		comment.setPublishUser(user.build());
		commentOperate.setComment(comment.build());
		model.setCommentOperate(commentOperate.build());
		HouseOperate.City.Builder city = HouseOperate.City.newBuilder();
		city.setId(cityID);
		HouseOperate.Builder houseOperate = HouseOperate.newBuilder();
		houseOperate.setCity(city);

		model.setHouseOperate(houseOperate.build());

		return model.build();
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		if (data == null) {
			parseData(null);
		}
		Quavanor model;
		try {
			// If parsing throws, the error is only printed and parseData is not reached from here.
			model = Quavanor.parseFrom(data);
			parseData(model);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProgressUpdate(int progress) {

	}

	public void parseData(Quavanor sodoModel) {
		// Closes the progress dialog opened by upload, on failure as well as on success.
		dissmissDialog();
		if (sodoModel == null) {
			UITool.showMsg(this, "发布实拍失败");
		} else {
			ResponseStatus status = sodoModel.getResponseStatus();
			String code = status.getCode();
			// "00000" is the only success code; any other code shows the server's message.
			if (!code.equals("00000")) {
				UITool.showMsg(this, "发布实拍失败：" + status.getMsg());
			} else {
				UITool.showMsg(this, "发布实拍成功");
				String from = getIntent().getExtras().getString(
						TakePictureActivity.FROM_INTENT);
				// After success the next screen depends on the FROM_INTENT extra. Coming from the
				// house detail opens the house picture list for this house. Coming from that list
				// simply closes this screen. Any other value leaves it open.
				if (from.equals(HouseDetailActivity.class.getName())) {
					Intent t = new Intent(this,TakePictureHouseListActivity.class);
					t.putExtra("house_list_picture", house);
					startActivity(t);
					finish();
				} else if(from.equals(TakePictureHouseListActivity.class.getName())){
					finish();
				}

			}
		}
	}

	/** 上传图片 */
	public void upload() {
		// Nothing is uploaded without at least one photo. Otherwise a progress dialog stays up
		// until parseData or uploadPicInfo closes it.
		if (pics.size() == 0) {
			UITool.showMsg(this, "请添加图片");
		} else {

			try {
				showDialog(1, "正在发布.....");
				new MyAsyncTask(this).execute(pics);
			} catch (Exception e) {
				Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Uploads in the background. The URL list it returns keeps the order of pics, minus files that
	 * gave no URL.
	 */
	class MyAsyncTask extends AsyncTask<List<String>, Integer, List<String>> {
		private Context c;

		public MyAsyncTask(Context c) {
			this.c = c;
		}

		@Override
		protected List<String> doInBackground(List<String>... params) {
			List<String> urls = new ArrayList<String>();
			UploadFileManager uploadManager = UploadFileManager
					.getInstance(this.c);

			for (int i = 0; i < params[0].size(); i++) {
				try {
					// The upload endpoint is looked up again for every file.
					String netUrl = GrayReleaseManager.getInstance(c)
							.findImageUploadUrl();
					UploadFileRO ro = uploadManager.uploadFile(netUrl,
							PictureUtil.getDiskBitmap(params[0].get(i)));
					if (ro != null) {
						String url = ro.getUrl();
						if (url != null && !url.equals("")) {
							urls.add(url);
						}
					}

				} catch (Exception e) {
					// Any exception discards the URLs collected so far and stops the loop. The
					// null result makes uploadPicInfo report failure.
					urls = null;
					break;
				}
			}
			return urls;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			// Runs on the UI thread, so uploadPicInfo may touch views and start the network
			// request.
			uploadPicInfo(result);
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onResume() {
		// Picks up a photo just taken with the camera. Capture failures have already cleared the
		// path in onActivityResult.
		if(mCurrentPath!=null&&!mCurrentPath.equals("")){
			pics.add(mCurrentPath);
			addViewToList(mCurrentPath);
			mCurrentPath = "";
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (win != null) {
			win.dismiss();
		}
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the pending camera path in case the activity is destroyed while the camera app is
		// in front.
		outState.putString("mCurrentPath", mCurrentPath);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		mCurrentPath = savedInstanceState.getString("mCurrentPath");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private Handler h = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {

		}

	};
}
