/*
 * Final step of a phone-based registration flow. It reads the auth code and phone number from the
 * launching intent, shows only the third panel of the shared registration layout, and on the
 * finish button sends a REGIST user-operate protobuf through NetAsyncTask. Replies come back to
 * onPostExecute, which handles both the registration reply and a follow-up red-packet grab reply,
 * telling them apart by request code. On a successful registration it saves the user to
 * SharedUtil, fires the grab request if the static YunApplication.isCashBack flag is 1, and leaves
 * through tomain. A back press asks for confirmation before leaving through the same tomain path.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.base.pb.protocol.CashbackOperateProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.NetBaseModel;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.YLog;
import com.quavanor.mobile.fdd.view.FddDialog;

public class ThreeRegsitActivity  extends YunActivity implements View.OnClickListener,NetCallback{
	/**
	 * Request codes passed to NetAsyncTask and handed back as requestCode in onPostExecute, so one
	 * callback can tell the registration reply from the grab reply.
	 */
	private static final int Regist=1;
	private static final int GRAB=2;
	private EditText account;
	private EditText setpassword;
	private Button finshRegist;
	private CheckBox agree;
	private TextView userdeal;
	private LinearLayout registone;
	private LinearLayout registtwo;
	private LinearLayout registthree;
	/**
	 * Both strings are read from the intent extras in initWedgets and go into the AuthCode and
	 * User messages of the registration request.
	 */
	String authCodestr;
	String phonestr;
	 /**
	  * Optional simple class name of the activity to open after registration, read from the
	  * "login_data" extra; null means MainActivity.
	  */
	 public String mIntentData = null;
	@Override
	protected int getLayoutId() {
		 return R.layout.activity_regist;
	}

	@Override
	protected void initWedgets() {
		Intent intent=getIntent();
		// getExtras() is dereferenced directly, so the launching intent must carry an extras
		// bundle with "authCode" and "phone".
		authCodestr = intent.getExtras().getString("authCode");
		phonestr=intent.getExtras().getString("phone");
		mIntentData=intent.getStringExtra("login_data");
		inittop();
		registone= (LinearLayout)findViewById(R.id.registone);
		registtwo= (LinearLayout)findViewById(R.id.registtwo);
		registthree= (LinearLayout)findViewById(R.id.registthree);
		account= (EditText)findViewById(R.id.account);
		setpassword= (EditText)findViewById(R.id.setpassword);
		finshRegist=(Button) findViewById(R.id.finshRegist);
		agree=(CheckBox) findViewById(R.id.agree);
		userdeal=(TextView) findViewById(R.id.userdeal);
		// activity_regist holds three step panels; this screen shows only the third.
		registone.setVisibility(View.GONE);
		registtwo.setVisibility(View.GONE);
		registthree.setVisibility(View.VISIBLE);
		
	}

	@Override
	protected void initListens() {
		finshRegist.setOnClickListener(this);
		userdeal.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finshRegist:
			tofinshRegist();
			break;
		case R.id.userdeal:
		    Intent intent=new Intent(this, UserDeal.class);
		    startActivity(intent);
		   
		break;

		default:
			break;
		}
		
	}
			 //init title
			private void inittop() {
				 String Title=this.getString(R.string.setting_register);
				 titleLayout.createTitleText(Title, null);
			}
			
			  //完成注册 的方法;
			private void tofinshRegist(){
				String name=account.getText().toString();
		    	String pwd=setpassword.getText().toString();
		    	// Both fields must be non-empty and the agreement box checked before any request
		    	// is sent; otherwise a toast names the unmet rule and nothing else happens.
		    	if (!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(pwd)) {
		    		if (agree.isChecked()==true) {
		    			// The progress dialog stays up until onPostExecute calls dissmissDialog,
		    			// whether or not data arrived.
		    			showDialog(Regist, "正在注册.....");
		    			QuavanorProtoc.Quavanor base=finshRegistModel(name, pwd);
		    			NetAsyncTask netAsyncTask = new NetAsyncTask(this, this, Regist);
		    			netAsyncTask.execute(base);
					}else {
						toshowToast(this, "请先同意用户协议");
					}
				}else {
					toshowToast(this, "用户名或者密码不能为空！");
				}
			}

			/**
			 * Wraps a UserOperate of type REGIST, carrying the user (name, password, phone) and an
			 * auth code paired with the same phone, inside a Quavanor envelope marked USER_OPERATE
			 * and ANDROID.
			 */
			private QuavanorProtoc.Quavanor finshRegistModel(String name, String pwd) {
				 QuavanorProtoc.Quavanor.Builder baseBuilder = QuavanorProtoc.Quavanor.newBuilder();
		         baseBuilder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.USER_OPERATE);
		         UserOperateProtoc.UserOperate.Builder  builderUser= UserOperateProtoc.UserOperate.newBuilder();
		         UserOperateProtoc.UserOperate.User.Builder uiser=UserOperateProtoc.UserOperate.User.newBuilder();
		         uiser.setName(name);
		         uiser.setPwd(pwd);
		         uiser.setPhone(phonestr);
		         baseBuilder.setOsType(QuavanorProtoc.Quavanor.OsType.ANDROID);
		         UserOperateProtoc.UserOperate.AuthCode.Builder aucode=UserOperateProtoc.UserOperate.AuthCode.newBuilder();
		         aucode.setAuthCode(authCodestr);
		         aucode.setPhone(phonestr);
		         builderUser.setAuthCode(aucode);
		         builderUser.setUser(uiser.build());
				 builderUser.setUserOperateType(UserOperateProtoc.UserOperate.UserOperateType.REGIST);
				 baseBuilder.setUserOperate(builderUser);
				 System.out.println("baseBuilder.build()--------auth请求------->"+baseBuilder.getInterfaceType());
				 return baseBuilder.build();
			}
			@Override
			public void onPreExecute() {
						
			}

			@Override
			public void onProgressUpdate(int progress) {
				
			}
			
			@Override
			public void onPostExecute(byte[] data, int requestCode) {
				System.out.println("data-------------->"+data);
				dissmissDialog();
				if (data!=null) {
					try {
						UserOperateProtoc.UserOperate baseModel=UserOperateProtoc.UserOperate.parseFrom(data);
						System.out.println("baseModel-------regist3返回-------->"+baseModel);
						QuavanorProtoc.Quavanor quavanor=QuavanorProtoc.Quavanor.parseFrom(data);
						System.out.println("quavanor----------->"+quavanor.getResponseStatus());
						// For the grab reply, a cashback item with an id above 0 counts as
						// success; an id of 0 or below, or no item, shows the sold-out message.
						if (requestCode==GRAB) {
							CashbackOperateProtoc.CashbackOperate cashbackOperate=quavanor.getCashbackOperate();
							cashbackOperate.getRedPacket();
							CashbackOperateProtoc.CashbackOperate.CashbackItem cashbackIt=cashbackOperate.getCashbackItem();
							if (cashbackIt!=null) {
							int  reid=cashbackIt.getCashbackId();
							     if (reid>0) {
										toshowToast("恭喜您抢到领红包资格！");
										
									}else {
										toshowToast("红包早已被抢光光！");
										
									}
						}else {
							toshowToast("红包早已被抢光光！");
						}
						}else {
							// Registration counts as successful only when the status code is
							// "00000"; any other code shows the server's message and the user
							// stays on this screen.
							if (quavanor.getResponseStatus().getCode().equals("00000")){
								int userid=quavanor.getUserOperate().getUser().getId();
								String sessionkey=quavanor.getUserOperate().getUser().getSessionKey();
								int cashbackId=quavanor.getUserOperate().getUser().getCashbackId();
								String nickname=quavanor.getUserOperate().getUser().getName();
								savaUserInfo(userid,sessionkey,cashbackId,nickname);
								// Resetting the static flag after starting the grab keeps a later
								// registration from grabbing again unless the flag is set to 1
								// once more.
								if (YunApplication.isCashBack==1) {
									toGrab();
									YunApplication.isCashBack=0;
								}
								tomain();
								
							}else {
									toshowToast(this,quavanor.getResponseStatus().getMsg());
						         }
						}
					} catch (Exception e) {
						toshowToast(this, "解析数据错误");
					}
				}else {
					toshowToast(this, "网络开小差");
				}
			}
			//保存用户信息的方法
			public void savaUserInfo(int userid,String sessionkey,int cashbackId,String nickname){
				SharedUtil.saveStringValue("username", phonestr);
				SharedUtil.saveIntValue("user_id", userid);
				SharedUtil.saveStringValue("sessionkey", sessionkey);
				SharedUtil.saveIntValue("cashbackid", cashbackId);
				SharedUtil.saveStringValue("nickname", nickname);

			}
			//抢红包
			private void toGrab(){
		        	QuavanorProtoc.Quavanor quavanor=NetBaseModel.GrabModel();
		        	System.out.println("quavanor-------抢红包------>"+quavanor);
		        	 NetAsyncTask netAsyncTask = new NetAsyncTask(this,this, GRAB);
				     netAsyncTask.execute(quavanor);
		}
			//跳转页面
			private void tomain(){
				YLog.i(this, "login mIntentData =" + mIntentData);
				if (mIntentData == null) {
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
				} else {
					if (mIntentData.equals(VentListActivity.class.getSimpleName())) {
						Intent intent = new Intent(this, VentListActivity.class);
						startActivity(intent);
					} else if (mIntentData.equals(MainChatActivity.class.getSimpleName())) {
						// Reuses this activity's own intent, so MainChatActivity receives the same
						// extras this screen was launched with.
						Intent intent = getIntent();
						intent.setClass(this, MainChatActivity.class);
						startActivity(intent);
						
					}
				}
				finish();
			}
			@Override
			public void onBackPressed() {
				 // Replaces the default back behaviour: the screen only closes once the user
				 // confirms in the dialog.
				 showDialog(R.layout.bind_dialog, "提示", "确认放弃本次注册?", new int[]{R.id.btn_delete_cancel, R.id.btn_delete_sure}, new TestClick());
		}
				/**
				 * Holds the currently shown confirmation dialog so TestClick can dismiss it; it is
				 * set to null after a confirm.
				 */
				FddDialog dialog;
				public void showDialog(int layout, String tip, String content, int[] btns, View.OnClickListener clickListener) {
				    dialog = new FddDialog(this, layout, btns, clickListener);
				    dialog.show();
						TextView contentV = (TextView) dialog.getView().findViewById(R.id.dialog_message);
						contentV.setText(content);
				}
				/**
				 * Cancel only dismisses the dialog. Confirm dismisses it and calls tomain, which
				 * opens the next screen and finishes this activity.
				 */
				class TestClick implements View.OnClickListener {
				    @Override
				    public void onClick(View v) {
				        int id = v.getId();
				        if (id == R.id.btn_delete_cancel) {
				            if(dialog != null) {
				                dialog.dismiss();
				            }
				        }
				        if (id == R.id.btn_delete_sure) {
				            dialog.dismiss();
				            dialog = null;
				            tomain();
				            if(dialog != null) {
				                dialog.dismiss();
				            }
				        }
				        
				    }
				}
			
			
			
			
			
			
}
