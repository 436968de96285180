/*
 * Checks the Me tab against a stub server. It covers the cash-back badge that logging in raises
 * and the call, cache and shortcut rows. Row taps are verified by reading the next intent recorded
 * by the shadow application. Explicit intents are reduced to their short class name, and implicit
 * ones to their action and data.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.CommonConstants;
import com.quavanor.mobile.fdd.util.SharedUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
	private ReplacementServer server;

	@Before
	public void setUp() throws Exception {
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The badge that BadgeView puts beside its target. */
	private TextView badge(Activity screen, int target) {
		// `BadgeView` is taken to put the badge at index 1 of the target's parent, so the target
		// must stay that parent's first child.
		return (TextView) ((ViewGroup) screen.findViewById(target).getParent()).getChildAt(1);
	}

	private String opened() {
		Intent intent = shadowOf(Host.app()).getNextStartedActivity();
		// A short class name is relative to the app package, for example
		// `.activity.LoginActivity`. An implicit intent such as a call has no component and
		// becomes its action plus its URI. Each call consumes one recorded intent.
		return intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getShortClassName();
	}

	@Test
	public void newCashBacksShowABadgeOnTheTabAndOnMyOffers() throws Exception {
		MainActivity main = Screens.main();
		// The stub user has two cash-backs counted as new, which gives the badge value "2" on both
		// the tab and the My offers row.
		Screens.logIn(Screens.loginFromMe(main), Screens.PHONE, Screens.PASSWORD);
		Activity me = main.getLocalActivityManager().getCurrentActivity();
		assertEquals(View.VISIBLE, badge(main, R.id.tab_3_ibtn).getVisibility());
		assertEquals("2", badge(main, R.id.tab_3_ibtn).getText().toString());
		assertEquals(View.VISIBLE, badge(me, R.id.myRebateTitle).getVisibility());
		assertEquals("2", badge(me, R.id.myRebateTitle).getText().toString());

		// Opening the tab hides the tab badge and stores 2 under `CASH_BACK_COUNT`.
		Screens.tab(main, R.id.tab_3_ibtn);
		assertEquals(View.GONE, badge(main, R.id.tab_3_ibtn).getVisibility());
		assertEquals(2, SharedUtil.getIntValue(CommonConstants.CASH_BACK_COUNT, 0));
		me.findViewById(R.id.myRebate).performClick();
		// Once logged in, My offers opens `RebateActivity` directly. Logged out, the same row
		// opens `LoginActivity`, as the loop below expects.
		assertTrue(Host.next() instanceof RebateActivity);
	}

	@Test
	public void serviceCallCacheAndShortcuts() throws Exception {
		Activity me = Screens.tab(Screens.main(), R.id.tab_3_ibtn);
		me.findViewById(R.id.callCustomerService).performClick();
		Host.settle();
		// The call only starts after the confirm button in the dialog is tapped.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_sure).performClick();
		assertEquals(Intent.ACTION_CALL + " tel:4008200000", opened());

		me.findViewById(R.id.clearCache).performClick();
		// The pause gives work outside the main looper time to post its toast before `settle` runs
		// it.
		Thread.sleep(200);
		Host.settle();
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

		// `rows` and `screens` are parallel arrays. No one is logged in here, so My offers leads
		// to the login screen.
		int[] rows = { R.id.myRebate, R.id.myFavorite, R.id.myTakePicture, R.id.chat, R.id.myCalculator, R.id.rebateRule, R.id.aboutus };
		String[] screens = { ".activity.LoginActivity", ".activity.FavoriteActivity", ".activity.TakePictureListActivity",
				".activity.VentListActivity", ".activity.ToolMortgageCalculate", ".activity.RebateRuleActivity", ".activity.SettingAbout" };
		for (int i = 0; i < rows.length; i++) {
			me.findViewById(rows[i]).performClick();
			assertEquals(screens[i], opened());
		}
	}
}
