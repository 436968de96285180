/*
 * Collects the account details for claiming a rebate and sends them to the server as a cashback
 * request. The Rebate passed in the intent under "rebate" supplies the detail and house IDs, and
 * the stored user ID and session key identify the caller. Tapping one of two header rows runs
 * showView on that panel. Each panel's apply button checks its fields, builds the request with
 * makeRequsetData and runs it on a NetAsyncTask with this activity as callback. The reply reaches
 * parseData through onPostExecute, and on success the screen moves on to WXEntryActivity.
 */
package com.quavanor.mobile.fdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quavanor.base.pb.protocol.CashbackOperateProtoc;
import com.quavanor.base.pb.protocol.QuavanorProtoc;
import com.quavanor.base.pb.protocol.UserOperateProtoc;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.bean.Rebate;
import com.quavanor.mobile.fdd.net.NetAsyncTask;
import com.quavanor.mobile.fdd.net.NetCallback;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.fdd.util.ViewExpandAnimation;
import com.quavanor.mobile.fdd.wxapi.WXEntryActivity;
import com.magic.util.UITool;

public class RebateApplyActivity extends YunActivity implements NetCallback {

	/**
	 * These serve as NetAsyncTask request codes; onPostExecute ignores the code, so replies to
	 * both kinds of request take the same path.
	 */
	private static int taobao_type=0;
	private static int bank_type=1;
	private ImageButton leftBtn, rightBtn;

	private View bankView;
	private View taobaoView;
	private View bankMain;

	private EditText bankAccount;
	private EditText bankName;
	private EditText bankAccountName;

	private EditText taobaoAccount;
	private EditText taobaoAccountName;
	private ImageView taobaoTip;
	private ImageView bankTip;
	private Button bankApply;
	private Button taobaoApply;

	/**
	 * Read from the intent in initWedgets, so getExtras() must be non-null and hold a Rebate under
	 * "rebate", as RebateCheckActivity.toRebateApply supplies; otherwise the screen fails while it
	 * starts.
	 */
	private Rebate rebate;
	private View tbMain;

	@Override
	protected int getLayoutId() {
		return R.layout.rebate_apply;
	}

	@Override
	protected void initWedgets() {
		titleLayout.createTitleText("领取红包", null);
		titleLayout.showBackIcon(this);
		leftBtn = titleLayout.createLeftIBtn(R.drawable.icon_back);

		bankView = findViewById(R.id.bankView);
		taobaoView = findViewById(R.id.taobaoView);
		taobaoAccount = (EditText) findViewById(R.id.taobaoAccount);
		taobaoAccountName = (EditText) findViewById(R.id.taobaoAccountName);
		taobaoTip = (ImageView) findViewById(R.id.taobaoTip);
		bankTip = (ImageView) findViewById(R.id.bankTip);
		taobaoApply = (Button) findViewById(R.id.taobaoApply);
		bankApply = (Button) findViewById(R.id.bankApply);
		bankAccount = (EditText) findViewById(R.id.bankAccount);
		bankName = (EditText) findViewById(R.id.bankName);
		bankAccountName = (EditText) findViewById(R.id.bankAccountName);
		rebate = (Rebate) getIntent().getExtras().getSerializable("rebate");
		
		// The session identity is read once, here, from shared preferences, and every request
		// built later uses userid and seessionKey; values saved after this screen opens are not
		// seen.
		userid = SharedUtil.getIntValue("user_id", 0);
		seessionKey = SharedUtil.getStringValue("sessionkey", "");
		phone = SharedUtil.getStringValue("username", "");
		tbMain=findViewById(R.id.taobaoMain);
		bankMain=findViewById(R.id.bankMain);

	}

	@Override
	protected void initListens() {
		clickDispatch = new ClickDispatch();
		taobaoTip.setOnClickListener(clickDispatch);
		taobaoApply.setOnClickListener(clickDispatch);
		bankApply.setOnClickListener(clickDispatch);
		tbMain.setOnClickListener(clickDispatch);
		bankMain.setOnClickListener(clickDispatch);
	}

	class ClickDispatch implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {

			case R.id.taobaoMain:
				showView(taobaoView, bankView, taobaoTip, bankTip);
				break;
			case R.id.bankMain:
				showView(bankView, taobaoView, bankTip, taobaoTip);
				break;
			case R.id.bankApply:
				sendBankApplay(rebate,bank_type);
				break;
			case R.id.taobaoApply:
				sendTBApplay(rebate,taobao_type);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Arrow icons are set from each panel's visibility before its animation starts. A visible hide
	 * panel gets tip_right and is animated. The open arrow gets tip_right if show is already
	 * visible, or tip_down if it is hidden. For example, tapping the Taobao header while the bank
	 * panel is open animates both panels and points the Taobao arrow down. Tapping it again with
	 * only Taobao open animates just that panel and turns its arrow right.
	 */
	public void showView(View show, View hide, ImageView open, ImageView close) {

		if (hide.getVisibility() == View.VISIBLE) {
			close.setBackgroundResource(R.drawable.tip_right);
			hide.startAnimation(new ViewExpandAnimation(hide));
		}
		if (show.getVisibility() == View.VISIBLE) {
			open.setBackgroundResource(R.drawable.tip_right);
		} else {
			open.setBackgroundResource(R.drawable.tip_down);
		}

		show.startAnimation(new ViewExpandAnimation(show));
	}

	private ClickDispatch clickDispatch;
	private int userid = 0;
	private String seessionKey = "";
	private String phone = "";

	/**
	 * Builds a CASHBACK_OPERATE envelope with a RECEIVE_CASHBACK operation. It carries the user's
	 * id and session key and a ReceiveCashbackInfo with the detail id, house id, real name and
	 * account.
	 */
	public QuavanorProtoc.Quavanor makeRequsetData(int userID, String sessionKey, String name, int detailId, int houseId, CashbackOperateProtoc.CashbackOperate.ReceiveCashType cashType, String cashAccount, String bank, String bankName) {
	
		QuavanorProtoc.Quavanor.Builder builder = QuavanorProtoc.Quavanor.newBuilder();
		builder.setInterfaceType(QuavanorProtoc.Quavanor.InterfaceType.CASHBACK_OPERATE);
		CashbackOperateProtoc.CashbackOperate.Builder cashbackOperate = CashbackOperateProtoc.CashbackOperate
				.newBuilder();
		cashbackOperate.setCashbackOperateType(CashbackOperateProtoc.CashbackOperate.CashbackOperateType.RECEIVE_CASHBACK);

		UserOperateProtoc.UserOperate.Builder userOperate = UserOperateProtoc.UserOperate.newBuilder();
		UserOperateProtoc.UserOperate.User.Builder user = UserOperateProtoc.UserOperate.User.newBuilder();
		user.setId(userID);
		user.setSessionKey(sessionKey);
		userOperate.setUser(user.build());

		CashbackOperateProtoc.CashbackOperate.ReceiveCashbackInfo.Builder receiveCashbackInfo = CashbackOperateProtoc.CashbackOperate.ReceiveCashbackInfo
				.newBuilder();
		// ALIPAY is the default, and only the BANK check below overrides it, so the Taobao path
		// sends ALIPAY.
		receiveCashbackInfo.setCashType(CashbackOperateProtoc.CashbackOperate.ReceiveCashType.ALIPAY);
		receiveCashbackInfo.setDetailId(detailId);
		receiveCashbackInfo.setHouseId(houseId);
		receiveCashbackInfo.setCashTruename(name);

		receiveCashbackInfo.setCashAccount(cashAccount);
		// bank and bankName reach the request only on this branch, so the empty strings that
		// sendTBApplay passes never appear in it.
		if (cashType.equals(CashbackOperateProtoc.CashbackOperate.ReceiveCashType.BANK)) {
			receiveCashbackInfo.setCashType(CashbackOperateProtoc.CashbackOperate.ReceiveCashType.BANK);
			receiveCashbackInfo.setCashBank(bank);// 银行
			receiveCashbackInfo.setCashBankName(bankName);// 支行
		}
		cashbackOperate.setReceiveCashbackInfo(receiveCashbackInfo.build());

		builder.setUserOperate(userOperate.build());
		builder.setCashbackOperate(cashbackOperate.build());

		return builder.build();

	}

	@Override
	public void onPostExecute(byte[] data, int requestCode) {
		// A null reply goes to parseData(null), which shows the failure toast. A reply that fails
		// to parse is only printed, so the user sees nothing in that case.
		if (data==null) {
			parseData(null);
			return;
		}
		try {
			QuavanorProtoc.Quavanor f = QuavanorProtoc.Quavanor.parseFrom(data);
			parseData(f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onProgressUpdate(int percent) {

	}


	public void parseData(QuavanorProtoc.Quavanor f) {
		if (f == null) {
			toshowToast("领取红包不成功");
		} else {
			QuavanorProtoc.Quavanor.ResponseStatus responseStatus = f
					.getResponseStatus();
			// Only the code "00000" counts as success. Any other code shows the server's message
			// and leaves the form in place for another try.
			if (!responseStatus.getCode().equals("00000")) {
				toshowToast(responseStatus.getMsg());
			} else {
				// On success, opens WXEntryActivity with rebate.getRebate() under "rebate" and closes
				// this screen, so Back does not return here.
				Intent t = new Intent(this, WXEntryActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("rebate", rebate.getRebate());
				System.out.println("r.getRebate------------>"+rebate.getRebate());
				t.putExtras(b);
				startActivity(t);
				finish();
				

			}
		}
	}

	/**
	 * Requires a non-blank Taobao account and then a non-empty real name, and stops with a message
	 * at the first one that fails. The account test trims the text but the name test does not, so
	 * a name made only of spaces passes. The account goes in as cashAccount with type ALIPAY and
	 * empty bank fields.
	 */
	public void sendTBApplay(Rebate r,int type) {

		String account = taobaoAccount.getText().toString();
		if (account.trim().equals("")) {
			UITool.showMsg(this, "淘宝账号不能为空");
		} else {
			String accountName = taobaoAccountName.getText().toString();
			if (accountName.equals("")) {
				UITool.showMsg(this, "真实姓名不能为空");
			} else {

				QuavanorProtoc.Quavanor fadd_taobao = makeRequsetData(userid, seessionKey, accountName, r.getDetailId(), r.getHouseID(), CashbackOperateProtoc.CashbackOperate.ReceiveCashType.ALIPAY, account, "", "");
				NetAsyncTask asyncTask_tb = new NetAsyncTask(this, this, type);
				asyncTask_tb.execute(fadd_taobao);
			
			}

		}

	}

	/**
	 * Checks the card number, the bank and the holder name in that order, and stops at the first
	 * one that fails. The length rule counts the untrimmed text, so "123456789" (9 characters) is
	 * rejected while any 10 characters pass, spaces included. The bank text is passed as the bank
	 * argument, and the branch argument is empty.
	 */
	public void sendBankApplay(Rebate r,int type) {
		String account = bankAccount.getText().toString();
		if (account.trim().equals("")) {
			UITool.showMsg(this, "银行账号不能为空");
		} else if (account.length() < 10) {
			UITool.showMsg(this, "银行账号位数不对");
		} else {
			String bank_name = bankName.getText().toString();
			if (bank_name.equals("")) {
				UITool.showMsg(this, "开户行不能为空");
			} else {
				String accountName = bankAccountName.getText().toString();
				if (accountName.equals("")) {
					UITool.showMsg(this, "开户账号姓名不能为空");
				} else {
					QuavanorProtoc.Quavanor fadd_bank = makeRequsetData(userid, seessionKey, accountName, r.getDetailId(), r.getHouseID(), CashbackOperateProtoc.CashbackOperate.ReceiveCashType.BANK, account, bank_name, "");
					NetAsyncTask asyncTask = new NetAsyncTask(this, this, taobao_type);
					asyncTask.execute(fadd_bank);
				
				}
			}
		}
	}

}
