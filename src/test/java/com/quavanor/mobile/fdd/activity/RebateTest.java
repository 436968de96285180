/*
 * Runs the cash-back claim flow end to end. The path starts at the claim button and goes through
 * an SMS code check to the claim screen, where the claim is made to Alipay or a bank account. It
 * ends on the share screen. The stub server records each claim, and tests read those records back
 * from `server.app.cashback.claims`. Static recorders in the sharing libraries capture what was
 * posted or sent. The helpers are package-level so that other tests can reuse the login, row
 * lookup and claim steps.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.ReceiveCashType;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate.ReceiveCashbackInfo;
import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.wxapi.WXEntryActivity;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RebateTest {
	private ReplacementServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	/** Logs in from the Me tab and opens My offers. */
	static RebateActivity myOffers() throws Exception {
		MainActivity main = Screens.main();
		Screens.logIn(Screens.loginFromMe(main), Screens.PHONE, Screens.PASSWORD);
		// After login the current activity of the local activity manager is the Me tab, which
		// holds the My offers row.
		main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.myRebate).performClick();
		return (RebateActivity) Host.next();
	}

	/** The row shown for the list's item, or null. */
	static View row(Activity offers, int item) {
		ListView list = ((PullToRefreshEndlessListView) offers.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// Maps a list position to the on-screen child by adding the header count and subtracting
		// the first visible position. For example, item 0 with one header and position 0 at the
		// top gives child 1.
		return list.getChildAt(item + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/** The list's rows as shown, one string of texts each. */
	static List<String> rows(Activity offers) {
		List<String> rows = new ArrayList<String>();
		// Collection stops at the first missing child or the first child with no text, such as a
		// footer.
		for (int i = 0; row(offers, i) != null && !Host.shows(row(offers, i)).isEmpty(); i++) {
			rows.add(String.join(" ", Host.shows(row(offers, i))));
		}
		return rows;
	}

	/** Taps the claim button of a row. */
	static void claim(Activity offers, int item) throws Exception {
		row(offers, item).findViewById(R.id.applyRebate).performClick();
		Host.settle();
	}

	/** From the claim button through the SMS check to the claim screen. */
	private Activity checked(Activity offers, int row) throws Exception {
		claim(offers, row);
		Activity check = Host.next();
		assertTrue(check instanceof RebateCheckActivity);
		// The stub server keeps the last code it texted to each phone, and that code is typed here
		// to pass the check.
		Screens.type(check, R.id.getcode, server.app.user.codes.get(Screens.PHONE));
		check.findViewById(R.id.next).performClick();
		return Host.next();
	}

	/** Claims the first cash-back to Alipay; the share screen follows. */
	private Activity claimToAlipay(Activity offers) throws Exception {
		Activity apply = checked(offers, 0);
		assertTrue(apply instanceof RebateApplyActivity);
		// The Alipay account and name fields use the `taobao` ids.
		Screens.type(apply, R.id.taobaoAccount, "wang@example.com");
		Screens.type(apply, R.id.taobaoAccountName, "王小明");
		apply.findViewById(R.id.taobaoApply).performClick();
		return Host.next();
	}

	@Test
	public void claimToAlipayIsRecordedAndThenListed() throws Exception {
		server = Screens.serve();
		RebateActivity offers = myOffers();
		// An unclaimed packet shows a claim button text. One already taken shows the claimed text.
		assertEquals(List.of("浦江花园 3号楼1201 2023年11月14日 红包500元 领取", "徐汇名苑 5号楼0802 2023年07月22日 红包300元 已领取"), rows(offers));
		assertTrue(Host.shows(offers.getWindow().getDecorView()).contains("4008200000"));

		Activity share = claimToAlipay(offers);
		assertTrue(share instanceof WXEntryActivity);
		ReceiveCashbackInfo claim = server.app.cashback.claims.get(0);
		assertEquals(ReceiveCashType.ALIPAY, claim.getCashType());
		assertEquals("wang@example.com", claim.getCashAccount());
		// Detail id 1 belongs to the first row, the one claimed through row index 0.
		assertEquals(1, claim.getDetailId());

		share.onBackPressed();
		Host.settle();
		// Returning from the share screen reloads the list, and the first row now shows the
		// pending state.
		assertEquals("浦江花园 3号楼1201 2023年11月14日 红包500元 领取中", rows(offers).get(0));
	}

	@Test
	public void shareTheClaimedPacketToWeiboAndWeChat() throws Exception {
		server = Screens.serve();
		// Both recorders are static, so they are cleared before use to keep entries from earlier
		// tests out of these assertions.
		UMSocialService.posted.clear();
		WXAPIFactory.sent.clear();
		Activity share = claimToAlipay(myOffers());
		share.findViewById(R.id.share).performClick();
		shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.share_sina).performClick();
		assertEquals("SINA: 在好居网买房，额外领取红包500元红包，真实优惠！http://m.house-shop.example/house/loupan/preferential",
				UMSocialService.posted.get(0));

		share.findViewById(R.id.share).performClick();
		shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wx).performClick();
		// Without the WeChat package installed, the share is refused with a toast. Installing it
		// through the shadow package manager makes the next attempts go through.
		assertEquals("您还没有安装微信客户端，不能使用微信分享功能！", ShadowToast.getTextOfLatestToast());

		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(Host.app().getPackageManager()).installPackage(weChat);
		int[] buttons = { R.id.share_wx, R.id.share_friends };
		// The loop index serves as both the button to tap and the expected `scene` value of the
		// request.
		for (int scene = 0; scene < 2; scene++) {
			share.findViewById(R.id.share).performClick();
			shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(buttons[scene]).performClick();
			// The request is sent off the main looper, so the test pauses before reading the
			// recorder.
			Thread.sleep(300);
			SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.sent.get(scene);
			assertEquals(scene, sent.scene);
			assertEquals("在好居网买房，额外领取红包500元红包，真实优惠！", sent.message.description);
		}
	}

	@Test
	public void aWrongCodeAndEmptyFieldsAreRefused() throws Exception {
		server = Screens.serve();
		claim(myOffers(), 0);
		Activity check = Host.next();
		Screens.type(check, R.id.getcode, "0000000");
		check.findViewById(R.id.next).performClick();
		Host.settle();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		Screens.type(check, R.id.getcode, server.app.user.codes.get(Screens.PHONE));
		check.findViewById(R.id.next).performClick();
		Activity apply = Host.next();

		// Checks are local and run in order: account first, then real name. A bank account of 8
		// digits is refused for its length. None of these requests reach the server, so no claim
		// is recorded.
		apply.findViewById(R.id.taobaoApply).performClick();
		assertEquals("淘宝账号不能为空", ShadowToast.getTextOfLatestToast());
		Screens.type(apply, R.id.taobaoAccount, "wang@example.com");
		apply.findViewById(R.id.taobaoApply).performClick();
		assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
		Screens.type(apply, R.id.bankAccount, "62220000");
		apply.findViewById(R.id.bankApply).performClick();
		assertEquals("银行账号位数不对", ShadowToast.getTextOfLatestToast());
		Host.settle();
		assertTrue(server.app.cashback.claims.isEmpty());
	}

	@Test
	public void afterACheckTheHouseCanBeClaimedAgainWithoutOneToTheBank() throws Exception {
		server = Screens.serve();
		RebateActivity offers = myOffers();
		// Backing out after passing the check leaves the house verified. The next tap on the claim
		// button goes straight to the claim screen with no new code.
		checked(offers, 0).onBackPressed();
		Host.settle();

		claim(offers, 0);
		Activity apply = Host.next();
		assertTrue(apply instanceof RebateApplyActivity);
		// The bank option reveals the bank form, which has its own account, bank name and holder
		// fields.
		apply.findViewById(R.id.bankMain).performClick();
		assertEquals(View.VISIBLE, apply.findViewById(R.id.bankView).getVisibility());
		Screens.type(apply, R.id.bankAccount, "6222000011112222");
		Screens.type(apply, R.id.bankName, "招商银行上海分行");
		Screens.type(apply, R.id.bankAccountName, "王小明");
		apply.findViewById(R.id.bankApply).performClick();
		assertTrue(Host.next() instanceof WXEntryActivity);
		ReceiveCashbackInfo claim = server.app.cashback.claims.get(0);
		assertEquals(ReceiveCashType.BANK, claim.getCashType());
		assertEquals("招商银行上海分行", claim.getCashBank());
	}
}
