/*
 * Covers offer notifications and app updates against a stub server whose version entry can be
 * edited. Once logged in, a push poll turns the server's offers into a notification that opens My
 * offers. Logging out clears it, and a later poll posts nothing. The update tests serve a version
 * with code 2 and check the dialog, the forced mode and the APK download to the installer.
 * `checkVersion` is also run against an unchanged and then a raised server version.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.YunApplication;
import com.quavanor.mobile.fdd.push.PushTask;
import com.quavanor.mobile.fdd.util.QuavanorUpdateDialog;
import com.quavanor.mobile.fdd.util.SharedUtil;
import com.quavanor.mobile.manager.gray.GrayReleaseManager;
import com.quavanor.mobile.service.UpdataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushAndUpdateTest {
	private ReplacementServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	private ShadowNotificationManager notifications() {
		// The shadow notification manager keeps every notification posted and not yet cancelled,
		// keyed by id.
		return shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void loggedInTheServersOffersBecomeNotificationsThatOpenMyOffers() throws Exception {
		server = Screens.serve();
		MainActivity main = Screens.main();
		assertEquals(0, notifications().size());
		Screens.logIn(Screens.loginFromMe(main), Screens.PHONE, Screens.PASSWORD);
		// The poll runs outside the main looper, so the test sleeps first and then settles to run
		// whatever the poll posted.
		Thread.sleep(300);
		Host.settle();

		// The offer is posted under id -10000.
		Notification offer = notifications().getNotification(-10000);
		assertEquals("浦江花园本周购房返现5000元", offer.tickerText.toString());
		// The shadow `PendingIntent` exposes the intent it wraps, which shows which screen a tap
		// on the notification opens.
		Intent opens = shadowOf(offer.contentIntent).getSavedIntent();
		assertEquals(RebateActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals(1, notifications().size());

		// Logging out cancels the posted notification, which brings the count back to zero.
		YunApplication.loginOut(main);
		Host.settle();
		assertEquals(0, notifications().size());
		new PushTask(Host.app()).run();// a poll after logging out asks with no session
		Thread.sleep(300);
		Host.settle();
		assertEquals(0, notifications().size());
	}

	/**
	 * Starts from the stub data and raises the version code to "2". `force` 1 marks the update as
	 * forced and 0 marks it optional.
	 */
	private JsonObject newVersion(int force) throws Exception {
		JsonObject data = ReplacementServer.load("stubs/server/data.json");
		JsonObject version = data.getAsJsonObject("version");
		version.addProperty("code", "2");
		version.addProperty("desc", "修复若干问题");
		version.addProperty("force", force);
		return data;
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		server = Screens.serve(newVersion(0));
		// Static state is fixed before launch: the update flag is cleared and city 3 is stored as
		// current.
		MainActivity.isupdate = false;
		SharedUtil.setCurrentCityid(3);
		Host.launch();
		// Advancing the clock 3000 ms and taking the next activity moves past the launch screen's
		// delayed work onto the main screen. The update dialog shows there.
		Host.pass(3000);
		Host.next();
		TextView desc = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version_desc);
		assertEquals("修复若干问题", desc.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
		Host.settle();

		Intent install = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The download is written to the app's files directory. The installer gets a `file` URI
		// for it with the package-archive MIME type.
		File apk = new File(install.getData().getPath());
		assertEquals(Host.app().getFilesDir(), apk.getParentFile());
		// Comparing bytes with the stub's `app.apk` proves the whole file was saved from the
		// server.
		assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/server/files/app.apk")), Files.readAllBytes(apk.toPath())));
	}

	@Test
	public void theMeTabOffersAForcedUpdate() throws Exception {
		server = Screens.serve(newVersion(1));
		Activity me = Screens.tab(Screens.main(), R.id.tab_3_ibtn);
		// The `update_new` marker on the Me tab appears only when the server reports a newer
		// version.
		assertEquals(View.VISIBLE, me.findViewById(R.id.update_new).getVisibility());
		me.findViewById(R.id.appupdate).performClick();
		Host.settle();
		assertEquals(R.id.btn_update, ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).getId());
		assertTrue(YunApplication.updatero.isForce());
		// A forced dialog ignores Back and stays showing.
		ShadowDialog.getLatestDialog().onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void checkVersionOffersOnlyANewerVersion() throws Exception {
		server = Screens.serve();
		MainActivity main = Screens.main();
		// The stub reports code 1, which equals the code passed to `checkVersion`. It therefore
		// returns false and shows the already-latest toast.
		YunApplication.updatero = GrayReleaseManager.getInstance(main).updateGrayReleased("quavanor", "1", 3, null);
		assertFalse(new UpdataService(main).checkVersion(1));
		assertEquals("当前版本，已是最新版本！", ShadowToast.getTextOfLatestToast());
		// `server.data` is edited in place, so the next gray-release query already sees code 2.
		server.data.getAsJsonObject("version").addProperty("code", "2");
		server.data.getAsJsonObject("version").addProperty("desc", "修复若干问题");
		YunApplication.updatero = GrayReleaseManager.getInstance(main).updateGrayReleased("quavanor", "1", 3, null);
		assertTrue(new UpdataService(main).checkVersion(1));
		TextView desc = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version_desc);
		assertEquals("修复若干问题", desc.getText().toString());
	}

	@Test
	public void declineClosesTheDialogOfNoVersion() throws Exception {
		server = Screens.serve();
		// A null version still builds a dialog, and its not-now button closes it.
		QuavanorUpdateDialog.showUpdate(Screens.main(), null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_not_now).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theMeTabSaysWhenTheVersionIsCurrentOrNoServerAnswers() throws Exception {
		server = Screens.serve();
		Activity me = Screens.tab(Screens.main(), R.id.tab_3_ibtn);
		assertEquals(View.GONE, me.findViewById(R.id.update_new).getVisibility());
		me.findViewById(R.id.appupdate).performClick();
		Host.settle();
		// The Me tab's up-to-date text differs from the one `checkVersion` shows above.
		assertEquals("当前版本已是最新的版本！", ShadowToast.getTextOfLatestToast());
		server.stop();
		me.findViewById(R.id.appupdate).performClick();
		Host.settle();
		// With the server stopped, the tap ends with no update dialog showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
