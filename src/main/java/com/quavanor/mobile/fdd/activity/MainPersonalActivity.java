/*
 * Builds the personal page: it wires the menu rows to one click dispatcher, puts a login or logout
 * button in the title bar, and keeps a cash-back badge and an update marker current. On each
 * resume, a logged-in user triggers a protobuf MY_HOME request through NetAsyncTask. The task
 * calls back onPostExecute, which parses the bytes and routes by request code either to the badge
 * logic or to the customer-service dial dialog. Version checks run as background tasks that store
 * their result in the static YunApplication.updatero, which onSuccess then compares with the
 * installed version code.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CacheManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.AppInfo;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor.ResponseStatus;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate;
import com.quavanor.base.pb.protocol.UserOperateProtoc.UserOperate.User;
import com.quavanor.mobile.fdd.CommonConstants;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.QuavanorUpdateDialog;
import com.quavanor.mobile.fdd.util.PhoneUtils;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.view.BadgeView;
import com.quavanor.mobile.fdd.view.FddDialog;
import com.quavanor.mobile.manager.gray.GrayReleaseManager;
import com.quavanor.mobile.manager.gray.UpdateRO;
import com.magic.util.UITool;

import java.io.File;

/**
 * 我的主页
 */
public class MainPersonalActivity extends YunActivity implements NetCallback{
	
	/**
	 * Request codes handed to NetAsyncTask and returned to onPostExecute, where parseData uses
	 * them to choose how to read the response.
	 */
	private static final int MY_PAGE = 0;
	private static final int APP_INFO = 1;
	/**
	 * Actions given to TestClick: LOGOUT makes its confirm button sign out, and any other value
	 * makes it place a call.
	 */
	private static final int DIAL=1;
	private static final int LOGOUT=2;
	
	
	private RelativeLayout myFavorite,myRebate,myTakePicture,myCalculator;
	private RelativeLayout aboutus,rebateRule,clearCache,callCustomerService,appupdate;
	private RelativeLayout chat;
	private ImageView update_new;
	private Button rightbtn;
	/**
	 * Customer-service number from the latest APP_INFO response; the DIAL confirm button builds
	 * its tel: URI from it.
	 */
	private String phone;
	private TextView myRebateTitle;
	private ImageButton rightBtn;
	/**
	 * Badge on the rebate title showing how many cash-back entries are newer than the count the
	 * user last saw.
	 */
	private BadgeView tipView;
	private String userName = "";
	private ClickDispatch clickDispatch;
	/**
	 * Most recently shown dialog; each showDialog call replaces it, so only the latest one can be
	 * dismissed through this field.
	 */
	FddDialog dialog;
	/**
	 * Last count reported by MY_PAGE; it is stored as the seen count when the user opens rebates
	 * while the badge is visible.
	 */
	private int cashBackCount=0;
	/**
	 * Read from SharedUtil on resume and sent with the MY_HOME request.
	 */
	private int userid=0;
	private String sessionKey="";
	@Override
	protected int getLayoutId() {
		return R.layout.main_setting;
	}

	@Override
	protected void initWedgets() {
		inittop();
		
		myFavorite=(RelativeLayout) findViewById(R.id.myFavorite);
		myRebate=(RelativeLayout) findViewById(R.id.myRebate);
		myRebateTitle =(TextView) findViewById(R.id.myRebateTitle);
		myTakePicture=(RelativeLayout) findViewById(R.id.myTakePicture);
		myCalculator=(RelativeLayout) findViewById(R.id.myCalculator);
		aboutus=(RelativeLayout) findViewById(R.id.aboutus);
		rebateRule=(RelativeLayout) findViewById(R.id.rebateRule);
		
		clearCache=(RelativeLayout)findViewById(R.id.clearCache);
		callCustomerService=(RelativeLayout) findViewById(R.id.callCustomerService);
		chat=(RelativeLayout) findViewById(R.id.chat);
		appupdate=(RelativeLayout) findViewById(R.id.appupdate);
		update_new=(ImageView) findViewById(R.id.update_new);
		// Starts a background version check whose only effect is to show or hide the update_new
		// marker.
		initupdatepic();
		rightbtn = titleLayout.createRightBtnBlue(R.string.setting_login);
		if(SharedUtil.isLogin()){
			titleLayout.createRightBtnBlue(R.string.setting_logout_1);
		}
		tipView = new BadgeView(this,myRebateTitle);
		tipView.setTextSize(10);
	}

	@Override
	protected void initListens() {
		// A single dispatcher serves every row; it tells them apart by view id.
		clickDispatch=new ClickDispatch(this);
		myFavorite.setOnClickListener(clickDispatch);
		myRebate.setOnClickListener(clickDispatch);
		myTakePicture.setOnClickListener(clickDispatch);
		myCalculator.setOnClickListener(clickDispatch);
		aboutus.setOnClickListener(clickDispatch);
		rebateRule.setOnClickListener(clickDispatch);
		clearCache.setOnClickListener(clickDispatch);
		callCustomerService.setOnClickListener(clickDispatch);
		chat.setOnClickListener(clickDispatch);
		appupdate.setOnClickListener(clickDispatch);
		rightbtn.setOnClickListener(clickDispatch);
	}

	
	
	/**
	 * Creates the dialog with the given button ids and shared listener and shows it, then fills
	 * the dialog_message view reached through getView().
	 */
	public void showDialog(int layout,String tip,String content,int[] btns,View.OnClickListener clickListener) {
		dialog = new FddDialog(MainPersonalActivity.this, layout, btns, clickListener);
		dialog.show();
		TextView contentV = (TextView) dialog.getView().findViewById(R.id.dialog_message);
		contentV.setText(content);
	}
	
	/**
	 * Returns true when logged in. Otherwise it shows a toast and opens LoginActivity with the
	 * target's simple class name (e.g. "RebateActivity") under "login_data", then returns false so
	 * the caller does not navigate.
	 */
	public boolean checkLogin(Class clz){
		boolean isLogin = true;
		if (!SharedUtil.isLogin()) {
			toshowToast("请先登录");
			isLogin = false;
			Intent t = new Intent(this,LoginActivity.class);
			t.putExtra("login_data",clz.getSimpleName());
			startActivity(t);
		}
		return isLogin;
	}
	
	/**
	 * 清除WebView缓存
	 */
	public static void clearAppCache(final Context context) {
		// The handler is built on the calling thread, the UI thread when reached from a click, so
		// the toasts show there; what == 1 means success.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					Toast.makeText(context, R.string.setting_clearcache_ok,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, R.string.setting_clearcache_no,
							Toast.LENGTH_SHORT).show();
				}

			}
		};

		// Deleting files and databases runs on a separate thread so this work stays off the UI
		// thread.
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					File file = CacheManager.getCacheFileBaseDir();
					if (file != null && file.exists() && file.isDirectory()) {
						// Only the directory's direct entries are deleted before the directory
						// itself; File.delete returns false instead of throwing when it cannot
						// delete.
						for (File item : file.listFiles()) {
							item.delete();
						}
						file.delete();
					}
					context.deleteDatabase("WebView.db");
					context.deleteDatabase("WebViewCache.db");
					msg.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any dialog still tracked, so it does not outlive the activity.
		if(dialog !=null){
			dialog.dismiss();
		}
	}
	
	  //检测更新
	private void toupdate(){
		BaseAsyncTaskShowException bat = new BaseAsyncTaskShowException(MainPersonalActivity.this){
			@Override
			protected void onFailed() {
				super.onFailed();
				 MainPersonalActivity.this.dissmissDialog();
				
			}
			@Override
			protected void onSuccess() {
				MainPersonalActivity.this.dissmissDialog();
				// doInBackground stores the server's answer in the static YunApplication.updatero,
				// and this callback reads it from there.
				UpdateRO mVersion=YunApplication.updatero;
				if(mVersion != null){
					int curVersion = PhoneUtils.getVersion();
					// Falls back to 1 when the server code is not a number. For example, code "12"
					// with installed version 10 opens the update dialog, while "abc" becomes 1 and
					// usually leads to the up-to-date toast.
					int serVersion = 1;
					try{
						serVersion = Integer.parseInt(mVersion.getCode());
					}catch (Exception e) {
					}
					if(serVersion > curVersion){
						QuavanorUpdateDialog.showUpdate(MainPersonalActivity.this, mVersion);
					}else{
						MainPersonalActivity.toshowToast(MainPersonalActivity.this,"当前版本已是最新的版本！");
					}
				}
			}
			@Override
			protected boolean doInBackground() throws Exception {
				YunApplication.updatero = GrayReleaseManager.getInstance(MainPersonalActivity.this).updateGrayReleased("quavanor", PhoneUtils.getVersion() + "", 3, 6);
				return true;
			}
		};
		bat.execute();
	}
	
	//跳转到登录页面
	private void toLogin(){
		Intent intent=new Intent(this,LoginActivity.class);
		// "login_data" tells LoginActivity which screen sent the user.
		intent.putExtra("login_data","MainPersonalActivity");
		startActivity(intent);
	}
	private void inittop(){
		// The title shows the stored nickname, or the default title string when no nickname is
		// saved.
		userName = SharedUtil.getStringValue("nickname", "");
		if(userName.equals("")){
			titleLayout.createTitleText(R.string.title_me, null);
		}else{
			 titleLayout.createTitleText(userName, null);
		}
		
		
		int mainpersionbtntext;
		
		if(YunApplication.isLogin()){
			mainpersionbtntext=R.string.setting_logout_1;
		}else{
			mainpersionbtntext=R.string.setting_login;
		}
		
		Button rightbtn = titleLayout.createRightBtnBlue(mainpersionbtntext);
		rightbtn.setPadding(10, 10, 10, 10);
		
		rightbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 //登录和注销
				if(YunApplication.isLogin()){
					// Logging out first asks for confirmation; TestClick(LOGOUT) does the logout
					// when the user confirms.
					showDialog(R.layout.bind_dialog, "提示", "您确认要注销登录？",new int[]{R.id.btn_delete_cancel,R.id.btn_delete_sure},new TestClick(LOGOUT));
				}else{
					toLogin();
					YunApplication.isCashBack = 2;
				}
			}

		});

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs again on every resume so the title and button reflect logins or logouts done on
		// other screens.
		inittop();
		if (SharedUtil.isLogin()) {
			userid = SharedUtil.getIntValue("user_id", 0);
			sessionKey = SharedUtil.getStringValue(
					"sessionkey", "");
			// Sends the MY_HOME request; the response arrives in onPostExecute with requestCode
			// MY_PAGE.
			new NetAsyncTask(this, this, MY_PAGE).execute(makeMyPagePB(userid,
					sessionKey));
		}
	}
	
	/**
	 * Wraps a MY_HOME UserOperate, which carries the user id and session key, in a USER_OPERATE
	 * envelope.
	 */
	public Quavanor makeMyPagePB(int userid,String sessionKey){
		  Quavanor.Builder builder = Quavanor.newBuilder();
		  builder.setInterfaceType(Quavanor.InterfaceType.USER_OPERATE);
		  
		  UserOperate.Builder uo = UserOperate.newBuilder();
		  uo.setUserOperateType(UserOperate.UserOperateType.MY_HOME);
		  User.Builder user = User.newBuilder();
		  user.setId(userid);
		  user.setSessionKey(sessionKey);
		  uo.setUser(user.build());
		  
		  builder.setUserOperate(uo);
		  return builder.build();
	  }

	@Override
	public void onPostExecute(byte[] data,int requestCode) {
		// A null payload is passed to parseData as null, which does nothing. A payload that fails
		// to parse is printed and dropped.
		if(data == null){
			parseData(null,MY_PAGE);
		}else{
			try {
				Quavanor quavanor = Quavanor.parseFrom(data);
				parseData(quavanor,requestCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void parseData(Quavanor quavanor,int requetCode) {
		if (quavanor != null) {
			ResponseStatus status = quavanor.getResponseStatus();
			// "00000" is treated as success; any other code shows the server's message instead of
			// handling the payload.
			if (!status.getCode().equals("00000")) {
				UITool.showMsg(this, status.getMsg());
			} else {
				if(requetCode == MY_PAGE){
					User user = quavanor.getUserOperate().getUser();
					checkCashCount(user.getCashBackCount(), tipView);
				}else if(requetCode == APP_INFO){
					AppInfo info = quavanor.getAppInfo();
					phone = info.getPhone();
					if(phone.equals("")){
						toshowToast("客服电话暂无取得");
					}else{
						// Skips the dial dialog when one is already showing, so repeated taps do
						// not stack dialogs.
						if(dialog == null || !dialog.isShowing()){
							showDialog(R.layout.bind_dialog, "提示", "确定致电" + phone + "？", new int[]{R.id.btn_delete_cancel,R.id.btn_delete_sure}, new TestClick(DIAL));
						}
					}
				}
			}
		}
	}
	 
	/**
	 * Shows the gap between the server count and the stored seen count: count 7 with 4 stored
	 * shows "3". A zero count or one not above the stored value leaves the badge untouched, and a
	 * true ME_TIP flag hides it.
	 */
	public void checkCashCount(int count, BadgeView view) {
		cashBackCount = count;
		if (count != 0) {
			int oldCount = SharedUtil.getIntValue(
					CommonConstants.CASH_BACK_COUNT_ME, 0);
			if (count > oldCount) {
				view.setText((count - oldCount) + "");
				view.setBadgePosition(2);
				boolean isShow = SharedUtil.getBooleanValue("ME_TIP", false);
				if (!isShow) {
					view.show();
				} else {
					view.hide();
				}
			}
		}
	}
	
	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onProgressUpdate(int values) {
		
	}
	
	/**
	 * The APP_INFO request carries only its interface type.
	 */
	public Quavanor makeGetAppInfoPb(){
		Quavanor.Builder builder = Quavanor.newBuilder();
		builder.setInterfaceType(Quavanor.InterfaceType.APP_INFO);
		return builder.build();
	}
	
	/**
	 * Handles both buttons of bind_dialog. Cancel only dismisses the dialog, and confirm runs the
	 * action given at construction.
	 */
	class TestClick implements View.OnClickListener {
		private int action = 0;

		public TestClick(int action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_delete_cancel) {
				// 取消
				if (dialog != null) {
					dialog.dismiss();
				}
			}
			if (id == R.id.btn_delete_sure) {
				if (action == LOGOUT) {
					// Clears the login through YunApplication, then resets the button text and the
					// title to the logged-out state.
					YunApplication.loginOut(MainPersonalActivity.this);
					rightbtn.setText("登录");
					titleLayout.createTitleText(R.string.title_me, null);
				} else {
					// 确认
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
					startActivity(intent);

				}
				if (dialog != null) {
					dialog.dismiss();
				}

			}
		}
	}
	 class ClickDispatch implements View.OnClickListener{
		private Context ctx;
		public ClickDispatch(Context ctx){
			this.ctx=ctx;
		}
		@Override
		public void onClick(View v) {
            int id=v.getId();
            switch (id){
                case R.id.myFavorite:
        			toNextActivity(FavoriteActivity.class);
                	break;
                case R.id.myRebate:
            		//判断是否登录
        			if (checkLogin(RebateActivity.class)) {
        				
        				// When the badge is visible, opening rebates marks both tips as seen and
        				// saves the current count. The next checkCashCount then counts only
        				// entries newer than this.
        				if (tipView.isShown()) {
        					SharedUtil.saveBooleanValue("ME_TIP", true);
        					SharedUtil.saveBooleanValue("MAIN_TIP", true);
        					SharedUtil.saveIntValue(
        							CommonConstants.CASH_BACK_COUNT_ME, cashBackCount);
        				}
        				toNextActivity(RebateActivity.class);
        			}
                	break;
                case R.id.myTakePicture:
                	toNextActivity(TakePictureListActivity.class);
                	break;
                case R.id.chat:
                	toNextActivity(VentListActivity.class);
                	break;
                case R.id.appupdate:
                	// Shows a progress dialog through the base class before the check starts;
                	// toupdate's success and failure callbacks dismiss it.
                	showDialog(DIAL, "正在检测版本....");
        			toupdate();
                	break;
                case R.id.clearCache:
                	clearAppCache(MainPersonalActivity.this);
                	break;
                case R.id.myCalculator:
                	toNextActivity(ToolMortgageCalculate.class);
                	break;
                case R.id.rebateRule:
                	toNextActivity(RebateRuleActivity.class);
                	break;
                case R.id.aboutus:
                	toNextActivity(SettingAbout.class);
                	break;
                case R.id.callCustomerService:
                	// Fetches the service number first; parseData opens the dial confirmation once
                	// it arrives.
                	NetAsyncTask appInfoTask = new NetAsyncTask(MainPersonalActivity.this,MainPersonalActivity.this,APP_INFO);
        			appInfoTask.execute(makeGetAppInfoPb());
                	break;
                case R.id.right_button:
                	// Logs out right away when logged in; otherwise it opens LoginActivity.
                	if(SharedUtil.isLogin()){
        				YunApplication.loginOut(MainPersonalActivity.this);
        			}else{
        				toNextActivity(LoginActivity.class);
        			}
                	break;
            }
			
		}
		
	}
	 
		/**
		 * Runs the same gray-release check as toupdate but only toggles the update_new marker; on
		 * failure the marker is hidden.
		 */
		private void initupdatepic(){
			BaseAsyncTaskShowException bat = new BaseAsyncTaskShowException(MainPersonalActivity.this){
				
				@Override
				protected void onFailed() {
					update_new.setVisibility(View.GONE);
				}
				
				@Override
				protected void onSuccess() {
					MainPersonalActivity.this.dissmissDialog();
					UpdateRO mVersion=YunApplication.updatero;
					if(mVersion != null){
						int curVersion = PhoneUtils.getVersion();
						int serVersion = 1;
						try{
							serVersion = Integer.parseInt(mVersion.getCode());
						}catch (Exception e) {
						}
						if(serVersion > curVersion){
							update_new.setVisibility(View.VISIBLE);
						}else{
							update_new.setVisibility(View.GONE);
						}
					}
				}
				@Override
				protected boolean doInBackground() throws Exception {
					YunApplication.updatero = GrayReleaseManager.getInstance(MainPersonalActivity.this).updateGrayReleased("quavanor", PhoneUtils.getVersion() + "", 3, 6);
					return true;
				}
			};
			bat.execute();
		}
	
	
	
}
