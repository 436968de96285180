/*
 * Exercises the house list's edge cases and error paths against a stub server that each test
 * starts fresh and stops afterwards. It covers an empty filter or search result, a detail screen
 * opened with nothing but a house id, and a list whose server goes away and comes back. The
 * helpers `houseTab`, `filter`, `list`, `names` and `tap` from `HouseJobsTest` drive the screens,
 * and `Host` settles posted work between steps.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quavanor.base.pb.protocol.HouseOperateProtoc.HouseOperate.House;
import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import replacement.ReplacementServer;

import static com.quavanor.mobile.fdd.activity.HouseJobsTest.filter;
import static com.quavanor.mobile.fdd.activity.HouseJobsTest.houseTab;
import static com.quavanor.mobile.fdd.activity.HouseJobsTest.list;
import static com.quavanor.mobile.fdd.activity.HouseJobsTest.names;
import static com.quavanor.mobile.fdd.activity.HouseJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the house jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HouseRulesTest {
	/**
	 * Reassigned in the retry test after the first server is stopped, so `tearDown` always stops
	 * whichever server is current.
	 */
	private ReplacementServer server;

	@Before
	public void setUp() throws Exception {
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void anEmptyResultShowsTheEmptyView() throws Exception {
		MainHouseActivity tab = houseTab();
		// No stub house falls in this price bracket, so the list comes back empty and the empty
		// view is shown in its place.
		filter(tab, R.id.search_price_layout, "1万以下");
		assertEquals(List.of(), names(list(tab)));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.no_data_view).getVisibility());

		// The search screen's keyword path has to reach the same empty view as the filter path
		// does.
		Activity search = tap(tab.findViewById(R.id.right_ibtn));
		((EditText) search.findViewById(R.id.search_edit)).setText("山景");
		Activity results = tap(search.findViewById(R.id.search_right_button));
		assertEquals(List.of(), names(list(results)));
		assertEquals(View.VISIBLE, results.findViewById(R.id.no_data_view).getVisibility());
	}

	/** The detail screen as the photo posts and red packets open it: with the house's id alone. */
	private static Activity detailOf(int id) throws Exception {
		// The intent starts from the application context, so it needs `FLAG_ACTIVITY_NEW_TASK`.
		// The house carries only its id, and `FIRST_NET` makes the detail screen load everything
		// else from the server.
		Host.app().startActivity(new Intent(Host.app(), HouseDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra(HouseDetailActivity.HOUSE_DATA, House.newBuilder().setId(id).build())
				.putExtra(HouseDetailActivity.HOUSE_DATA_FIRST, HouseDetailActivity.FIRST_NET));
		return Host.next();
	}

	@Test
	public void aDetailOpenedByIdLoadsTheFirstStageOrShowsTheServersMessage() throws Exception {
		houseTab();
		Activity detail = detailOf(1001);
		assertTrue(Host.shows(detail.getWindow().getDecorView()).containsAll(List.of("浦江花园", "52000", "A户型", "王经理")));

		// Id 999 is absent from the stub data, so the server's error text is what appears as a
		// toast.
		detailOf(999);
		assertEquals("楼盘不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNoServerAnsweringTheListOffersARetry() throws Exception {
		MainHouseActivity tab = houseTab();
		// Stopping the server before the filter makes that filter's request fail.
		server.stop();
		filter(tab, R.id.search_area_layout, "徐汇");
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
		// The retry view is the second child of the content layout, so this lookup depends on that
		// child order.
		View retry = ((ViewGroup) tab.findViewById(R.id.yun_content_view_layout)).getChildAt(1);
		assertEquals(View.VISIBLE, retry.getVisibility());

		// The new server is stored in the field so that `tearDown` stops it too.
		server = new ReplacementServer(ReplacementServer.load("stubs/server/data.json")).start();
		retry.performClick();
		// Settling lets the reload from the retry finish before the retry view and the rows are
		// checked.
		Host.settle();
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(List.of("徐汇名苑", "滨江花园", "漕河泾花园", "徐家汇花园"), names(list(tab)));
	}
}
