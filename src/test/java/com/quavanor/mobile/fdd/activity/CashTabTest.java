/*
 * Tests the cash tab of the main screen against a ReplacementServer. It covers the grab button
 * across logged-out, logged-in, grabbed and sold-out states, and grabbing by logging in or
 * registering from it. It also checks the countdown and last-round messages, paging of cash-back
 * houses and row recycling in the house adapter. Each test starts its own server, some after
 * editing the loaded data, and tearDown stops it.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavanor.base.pb.protocol.CashbackOperateProtoc.CashbackOperate;
import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.base.pb.protocol.QuavanorProtoc.Quavanor;
import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import replacement.AppService;
import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CashTabTest {
	private ReplacementServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	private static Button grabButton(Activity cash) {
		return (Button) cash.findViewById(R.id.apply_cash_card_btn);
	}

	@Test
	public void logInFromTheCashTabGrabsARedPacket() throws Exception {
		server = Screens.serve();
		MainActivity main = Screens.main();
		MainCashActivity cash = (MainCashActivity) Screens.tab(main, R.id.tab_2_ibtn);
		// Logged out, the button invites login; the default data lists two cash-back houses, 浦江花园
		// first.
		assertEquals("登录抢红包", grabButton(cash).getText().toString());
		assertEquals(2, cash.mAdapter.getCount());
		assertEquals("浦江花园", cash.mAdapter.getItem(0).getName());
		cash.findViewById(R.id.cash_card_rules_tv).performClick();
		Activity rules = Host.next();
		assertTrue(rules instanceof RebateRuleActivity);
		// Host closes the finished rules screen at the next settle, which returns the user to the
		// tab.
		rules.finish();

		grabButton(cash).performClick();
		// The grab button opens the login screen, and logging in there grabs without a second tap,
		// as the toast and the new label show.
		Screens.logIn(Host.next(), Screens.PHONE, Screens.PASSWORD);
		assertEquals("恭喜您抢到领红包资格！", ShadowToast.getTextOfLatestToast());
		assertEquals("我的红包", grabButton(cash).getText().toString());
		// Once grabbed, the same button opens RebateActivity instead of grabbing again.
		grabButton(cash).performClick();
		assertTrue(Host.next() instanceof RebateActivity);
	}

	@Test
	public void registeringFromTheCashTabGrabsToo() throws Exception {
		server = Screens.serve();
		MainCashActivity cash = (MainCashActivity) Screens.tab(Screens.main(), R.id.tab_2_ibtn);
		grabButton(cash).performClick();
		// From the login screen's title button, registration runs over three screens: phone, code,
		// then name and password.
		Host.next().findViewById(R.id.right_button_login_regist2).performClick();
		Activity one = Host.next();
		Screens.type(one, R.id.phone, "13900000002");
		one.findViewById(R.id.sendcode).performClick();
		Activity two = Host.next();
		// The code is read from the server's record of codes sent, keyed by phone.
		Screens.type(two, R.id.getcode, server.app.user.codes.get("13900000002"));
		two.findViewById(R.id.next).performClick();
		Activity three = Host.next();
		Screens.type(three, R.id.account, "小张");
		Screens.type(three, R.id.setpassword, "abc123");
		three.findViewById(R.id.finshRegist).performClick();
		// Finishing registration grabs the red packet just as a login does.
		Host.settle();
		assertEquals("恭喜您抢到领红包资格！", ShadowToast.getTextOfLatestToast());
		assertEquals("我的红包", grabButton(cash).getText().toString());
	}

	@Test
	public void whenTheRoundIsGoneTheButtonCountsDownToTheNext() throws Exception {
		JsonObject data = ReplacementServer.load("stubs/server/data.json");
		// A zero count on the first red packet means the round is gone by the time the user grabs.
		data.getAsJsonArray("redPackets").get(0).getAsJsonObject().addProperty("count", 0);
		server = Screens.serve(data);
		MainActivity main = Screens.main();
		// Logged in first, so the tab opens in its grab state.
		Screens.logIn(Screens.loginFromMe(main), Screens.PHONE, Screens.PASSWORD);
		MainCashActivity cash = (MainCashActivity) Screens.tab(main, R.id.tab_2_ibtn);
		assertEquals("马上抢红包", grabButton(cash).getText().toString());

		grabButton(cash).performClick();
		Host.settle();
		assertEquals("红包早已被抢光光！", ShadowToast.getTextOfLatestToast());
		// Wall-clock time passes here; settle runs only messages already due and moves no clock.
		Thread.sleep(1500);
		Host.settle();
		Button countdown = (Button) cash.findViewById(R.id.time_cash_card_btn);
		assertEquals(View.VISIBLE, countdown.getVisibility());
		// The label counts down as hours, minutes and seconds, e.g. 距下一轮开抢 01:05:09.
		assertTrue(countdown.getText().toString().matches("距下一轮开抢 \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void aCityWithoutRedPacketsSaysSoAndListsNothing() throws Exception {
		server = Screens.serve();
		// On the screen Screens.main(1) opens there are no open red packets: a notice shows, the
		// button is gone and the list is empty.
		MainCashActivity cash = (MainCashActivity) Screens.tab(Screens.main(1), R.id.tab_2_ibtn);
		assertEquals(View.VISIBLE, cash.findViewById(R.id.no_open_red_packet_tv).getVisibility());
		assertEquals(View.GONE, grabButton(cash).getVisibility());
		assertEquals(0, cash.mAdapter.getCount());
	}

	@Test
	public void cashBackHousesComePageByPage() throws Exception {
		JsonObject data = ReplacementServer.load("stubs/server/data.json");
		// Ten more houses, H1101 to H1110, each with a cash-back entry, join the two already in
		// the data, twelve in all.
		for (int id = 1101; id <= 1110; id++) {
			data.getAsJsonArray("houses").add(JsonParser.parseString("{id: " + id + ", cityId: 3, name: 'H" + id + "'}"));
			data.getAsJsonArray("cashbackHouses").add(JsonParser.parseString("{houseId: " + id + ", cashMoney: '1000'}"));
		}
		server = Screens.serve(data);
		MainCashActivity cash = (MainCashActivity) Screens.tab(Screens.main(), R.id.tab_2_ibtn);
		// The first page holds ten; one onLoad fetches the remaining two, the last being H1110 at
		// index 11.
		assertEquals(10, cash.mAdapter.getCount());
		cash.mPullToRefreshEndlessListView.onLoad();
		Host.settle();
		assertEquals(12, cash.mAdapter.getCount());
		assertEquals("H1110", cash.mAdapter.getItem(11).getName());
	}

	@Test
	public void aLostGrabOnTheLastRoundSaysTheRedPacketsAreOver() throws Exception {
		server = Screens.serve();
		MainCashActivity cash = (MainCashActivity) Screens.tab(Screens.main(), R.id.tab_2_ibtn);
		// The response is built here and handed straight to onPostExecute without asking the
		// server. It carries a current grab time of now and city status 1.
		CashbackOperate.RedPacket last = CashbackOperate.RedPacket.newBuilder().setSystime(System.currentTimeMillis())
				.setCurrent(CashbackOperate.GrabInfo.newBuilder().setTime(System.currentTimeMillis())).setCityStatus(1).build();
		cash.onPostExecute(Quavanor.newBuilder().setResponseStatus(Quavanor.ResponseStatus.newBuilder().setCode(AppService.SUCCESS))
				.setCashbackOperate(CashbackOperate.newBuilder().setRedPacket(last)).build().toByteArray(), 3);
		Thread.sleep(1500);
		Host.settle();
		// After the wait the grab button is hidden and the countdown button says the day's red
		// packets are over.
		assertEquals(View.GONE, grabButton(cash).getVisibility());
		assertEquals("今天的红包已抢完", ((Button) cash.findViewById(R.id.time_cash_card_btn)).getText().toString());
	}

	@Test
	public void aRecycledRowShowsTheDistrictAndActivityOfItsNewHouse() throws Exception {
		server = Screens.serve();
		MainCashActivity cash = (MainCashActivity) Screens.tab(Screens.main(), R.id.tab_2_ibtn);
		// House A has a district but no activity, while B has both, so reusing A's row for B
		// checks that B's fields are shown with B's values.
		House odd = House.newBuilder().setName("A").setDistrict("浦东").build();
		House full = House.newBuilder().setName("B").setDistrict("301")
				.setActivity(com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.Activity.newBuilder().setTitle("首付两成")).build();
		cash.mAdapter.setData(Arrays.asList(odd, full));
		// The view built for position 0 is passed as the convertView for position 1, as a ListView
		// does when it recycles a row.
		View row = cash.mAdapter.getView(1, cash.mAdapter.getView(0, null, null), null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.house_list_area).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.house_list_property).getVisibility());
		assertEquals("首付两成", ((android.widget.TextView) row.findViewById(R.id.house_list_property)).getText().toString());
	}
}
