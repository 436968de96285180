/*
 * Opens three static information screens directly through Robolectric, each with the plain intent
 * its caller sends, and checks what they show. The checks only need the page each WebView was
 * asked to load, a bundled asset and the manifest version. For that reason only `Host.boot` runs
 * before each test and no stub server is started.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, user agreement and about screens, each opened with the plain intent its caller sends. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Before
	public void setUp() throws Exception {
		// No server is started here. The shadow WebView records the URL it was given without
		// fetching it.
		Host.boot();
	}

	@Test
	public void rulesScreenLoadsTheRulesPage() throws Exception {
		// MainPersonalActivity rebateRule / MainCashActivity cash_card_rules_tv
		Activity rules = open(RebateRuleActivity.class);
		assertTrue(Host.shows(rules.getWindow().getDecorView()).contains("优惠细则"));
		// The shadow returns the URL passed to the WebView, so this test checks which page was
		// requested, not what the page contains.
		assertEquals("http://m.rebate-site.example/user/cash/cash-rule?platf=1",
				shadowOf((WebView) rules.findViewById(R.id.web)).getLastLoadedUrl());
	}

	@Test
	public void userAgreementShowsItsAsset() throws Exception {
		// ThreeRegsitActivity userdeal
		Activity deal = open(UserDeal.class);
		assertTrue(Host.shows(deal.getWindow().getDecorView()).contains("用户协议"));
		String url = shadowOf((WebView) deal.findViewById(R.id.userdealwb)).getLastLoadedUrl();
		assertTrue(url.startsWith("file:///android_asset/"));
		InputStream page = deal.getAssets().open(url.substring("file:///android_asset/".length()));
		// With `\A` as the delimiter, the Scanner reads the whole stream as a single token.
		assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<h3>用户协议</h3>"));
	}

	@Test
	public void aboutShowsTheInstalledVersion() throws Exception {
		// MainPersonalActivity aboutus; the manifest's versionName is 1.0
		Activity about = open(SettingAbout.class);
		assertEquals("当前版本号：v1.0", ((TextView) about.findViewById(R.id.more_about_version)).getText().toString());
	}

	private static Activity open(Class<? extends Activity> type) throws Exception {
		// `setup()` takes the activity through create, start and resume, and `settle` then drains
		// the work it posted.
		Activity activity = Robolectric.buildActivity(type, new Intent(Host.app(), type)).setup().get();
		Host.settle();
		return activity;
	}
}
