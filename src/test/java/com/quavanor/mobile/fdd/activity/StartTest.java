/*
 * Checks where a launch leads. With no city saved, the welcome screen moves on after 3000 ms to
 * the city chooser, and picking a city there opens the main screen on its house tab. With city 3
 * saved, the launch goes straight to the main screen. Each test gets a fresh stub server from
 * Screens.serve and stops it in tearDown.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.widget.ListView;

import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.util.SharedUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
	public void firstStartChoosesACityThenShowsTheHouseTab() throws Exception {
		Activity welcome = Host.launch();
		assertTrue(welcome instanceof Welcome);
		Host.pass(3000);
		Activity change = Host.next();
		assertTrue(change instanceof ChangeCityActivity);
		// The 2000 ms wait lets the city list fill before its rows are counted; the stub data
		// gives 2 rows.
		Host.pass(2000);
		ListView list = (ListView) change.findViewById(com.quavanor.mobile.fdd.R.id.city_list);
		assertEquals(2, list.getCount());

		// Clicking row 0 is how the test chooses a city, with no touch events involved.
		shadowOf(list).performItemClick(0);
		Activity main = Host.next();
		assertTrue(main instanceof MainActivity);
		assertTrue(((MainActivity) main).getLocalActivityManager().getCurrentActivity() instanceof MainHouseActivity);
	}

	@Test
	public void laterStartWithACitySavedGoesStraightToTheMainScreen() throws Exception {
		// City 3 is saved before the launch, which is the only difference from the first test.
		SharedUtil.setCurrentCityid(3);
		Host.launch();
		Host.pass(3000);
		assertTrue(Host.next() instanceof MainActivity);
	}
}
