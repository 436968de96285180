/*
 * Runs the city and house sync services, either against the stub server or with none, and reads
 * what they stored through the db classes. serve starts the server and then the gray release
 * service, so the app has its addresses before any sync runs. sync starts one service and settles.
 * With no server, the city service falls back to a bundled city list and still marks city data as
 * present.
 */
package com.quavanor.mobile.service;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.bean.HouseBean;
import com.quavanor.mobile.fdd.db.CityBean;
import com.quavanor.mobile.fdd.db.CityDb;
import com.quavanor.mobile.fdd.db.HouseDb;
import com.quavanor.mobile.fdd.db.PriceDb;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.service.gray.GrayReleaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncServicesTest {
	private ReplacementServer server;

	@Before
	public void setUp() throws Exception {
		Host.boot();
	}

	@After
	public void tearDown() {
		// Some tests never serve, which leaves server null.
		if (server != null) {
			server.stop();
		}
	}

	private void serve(JsonObject data) throws Exception {
		server = new ReplacementServer(data).start();
		Host.app().startService(GrayReleaseService.getIntent(Host.app(), "quavanor", "1"));
		Host.settle();
	}

	private void sync(Class<?> service) throws Exception {
		Host.app().startService(new Intent(Host.app(), service));
		Host.settle();
	}

	private List<String> cities() {
		List<String> names = new ArrayList<String>();
		// findCityList gives plain objects, each cast to CityBean to read its name.
		for (Object city : new CityDb(Host.app()).findCityList()) {
			names.add(((CityBean) city).getCityName());
		}
		return names;
	}

	@Test
	public void cityServiceFillsCitiesAndPriceBandsFromTheServer() throws Exception {
		serve(ReplacementServer.load("stubs/server/data.json"));
		sync(SynCityService.class);
		assertEquals(List.of("上海", "北京"), cities());
		// City 3 gets four price bands, and district 301 is named 浦东.
		assertEquals(4, new PriceDb(Host.app()).getPriceList(3).size());
		assertEquals("浦东", new CityDb(Host.app()).getNameById(301));
		// The city_data flag is set once the cities are stored.
		assertTrue(SharedUtil.getBooleanValue("city_data", false));
	}

	@Test
	public void houseServiceStoresTheCurrentCitysHouseNames() throws Exception {
		serve(ReplacementServer.load("stubs/server/data.json"));
		// The house sync reads the saved city, so it must be set before the service starts.
		SharedUtil.setCurrentCityid(1);
		sync(SynHouseService.class);
		List<HouseBean> houses = new HouseDb(Host.app()).getLikeHouse("");
		assertEquals(1, houses.size());
		assertEquals("朝阳公馆", houses.get(0).getHouseName());
	}

	@Test
	public void withNoServerTheBundledCityListIsUsed() throws Exception {
		sync(SynCityService.class);
		assertEquals(List.of("上海", "北京"), cities());
		assertTrue(SharedUtil.getBooleanValue("city_data", false));
	}

	@Test
	public void aReplyWithNoCitiesLeavesTheTables() throws Exception {
		JsonObject data = ReplacementServer.load("stubs/server/data.json");
		data.add("cities", new JsonArray());
		// The first sync, with no server, fills the bundled list. Once serve is called, a reply
		// with an empty cities array must not clear it.
		sync(SynCityService.class);
		serve(data);
		sync(SynCityService.class);
		assertEquals(List.of("上海", "北京"), cities());
	}

	@Test
	public void aBundledRowThatFailsLeavesTheTableWritable() throws Exception {
		List<String> cities = new ArrayList<String>(cities());
		cities.add("深圳");
		CityDb db = new CityDb(Host.app());
		// The second row, "2,0", has no name and fails. The expected list is the one from before
		// both calls plus 深圳: the failed batch adds nothing, and the table still accepts the next
		// insert.
		db.initLocCity(List.of("1,0,'北京'", "2,0"));
		db.initLocCity(List.of("4,0,'深圳'"));
		assertEquals(cities, cities());
	}
}
