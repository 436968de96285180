/*
 * Tests the service that fetches environment addresses. fetch clears earlier broadcasts, starts
 * GrayReleaseService, settles, and returns the actions it broadcast, so each call sees only its
 * own. appAddresses reads the APP addresses cached by GrayReleaseManager. The first fetch for a
 * key broadcasts an environment change; the same key again gives success, a changed key replaces
 * the cached addresses, and no server leaves nothing.
 */
package com.quavanor.mobile.service.gray;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavanor.mobile.Host;
import com.quavanor.mobile.manager.gray.GrayReleaseManager;
import com.quavanor.mobile.model.gray.IpAddress;
import com.quavanor.proto.GrayReleasedProto.GrayReleased;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrayReleaseServiceTest {
	private ReplacementServer server;

	@Before
	public void setUp() throws Exception {
		// The server is running before the Host boots.
		server = new ReplacementServer(ReplacementServer.load("stubs/server/data.json")).start();
		Host.boot();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private List<String> fetch() throws Exception {
		shadowOf(Host.app()).clearBroadcastIntents();
		Host.app().startService(GrayReleaseService.getIntent(Host.app(), "quavanor", "1"));
		Host.settle();
		List<String> actions = new ArrayList<String>();
		for (android.content.Intent i : shadowOf(Host.app()).getBroadcastIntents()) {
			actions.add(i.getAction());
		}
		return actions;
	}

	private List<String> appAddresses() {
		List<String> list = new ArrayList<String>();
		for (IpAddress a : GrayReleaseManager.getInstance(Host.app()).findAppIpAddress()) {
			list.add(a.ip + ":" + a.port);
		}
		return list;
	}

	@Test
	public void firstFetchCachesAddressesAndChangesEnvironmentThenSameKeySucceeds() throws Exception {
		assertEquals(List.of(GrayReleaseService.ACTION_CHANGE_ENVIRONMENT), fetch());
		// The stub data's environment gives one APP address, and its image upload host is
		// 127.0.0.1.
		assertEquals(List.of("127.0.0.1:20413"), appAddresses());
		assertEquals("127.0.0.1", GrayReleaseManager.getInstance(Host.app()).findImageUploadUrl());

		assertEquals(List.of(GrayReleaseService.ACTION_GET_IP_SUCCESS), fetch());
		assertEquals(List.of("127.0.0.1:20413"), appAddresses());
	}

	@Test
	public void changedKeyDropsOldAddresses() throws Exception {
		fetch();
		JsonObject environment = server.data.getAsJsonObject("environment");
		environment.addProperty("key", "loopback-2");
		JsonObject app = new JsonObject();
		app.addProperty("ip", "127.0.0.2");
		app.addProperty("port", "20413");
		app.addProperty("ipType", "APP");
		JsonArray infos = new JsonArray();
		infos.add(app);
		environment.add("ipInfos", infos);

		assertEquals(List.of(GrayReleaseService.ACTION_CHANGE_ENVIRONMENT), fetch());
		assertEquals(List.of("127.0.0.2:20413"), appAddresses());
	}

	@Test
	public void aDeviceWithNoIdFetchesToo() throws Exception {
		// A null device id must not stop the fetch from being sent and answered.
		shadowOf((TelephonyManager) Host.app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		assertEquals(List.of(GrayReleaseService.ACTION_CHANGE_ENVIRONMENT), fetch());
	}

	@Test
	public void aServerThatNeverAnswersTimesOut() throws Exception {
		// Port 0 binds any free port. The socket never accepts a connection or answers, so the 500
		// ms read timeout is what ends the call.
		try (ServerSocket silent = new ServerSocket(0)) {
			FutureTask<byte[]> call = new FutureTask<byte[]>(
					() -> GrayReleaseManager.execute(GrayReleased.getDefaultInstance(), "127.0.0.1", silent.getLocalPort(), 500));
			Thread thread = new Thread(call);
			// A daemon thread with a 5-second get: a hang fails with TimeoutException instead of
			// blocking the run.
			thread.setDaemon(true);
			thread.start();
			call.get(5, TimeUnit.SECONDS);
			// Reached only if the call returned instead of timing out.
			fail();
		} catch (ExecutionException e) {
			// FutureTask wraps the call's exception, so the timeout is checked on the cause.
			assertTrue(e.getCause() instanceof SocketTimeoutException);
		}
	}

	@Test
	public void noServerEndsAfterItsTriesWithNothing() throws Exception {
		// With the server stopped, the fetch gives up with no broadcast and caches no address.
		server.stop();
		assertTrue(fetch().isEmpty());
		assertTrue(appAddresses().isEmpty());
	}
}
