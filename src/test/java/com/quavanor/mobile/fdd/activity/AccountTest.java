/*
 * Tests logging in and out from the Me tab of the main screen against a server started for each
 * test. It also tests failed logins: a wrong password, an empty field and an unreachable server.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.widget.Button;

import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private ReplacementServer server;

	@Before
	public void setUp() throws Exception {
		// Each test gets its own server, which tearDown stops.
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Button titleButton(Activity screen) {
		return (Button) screen.findViewById(R.id.right_button_login_regist2);
	}

	@Test
	public void logInFromTheMeTabThenLogOut() throws Exception {
		MainActivity main = Screens.main();
		Activity login = Screens.loginFromMe(main);
		// The Me tab is the activity that MainActivity's local activity manager currently shows.
		Activity me = main.getLocalActivityManager().getCurrentActivity();

		Screens.logIn(login, Screens.PHONE, Screens.PASSWORD);
		// On success the login screen finishes itself.
		assertTrue(login.isFinishing());
		assertEquals(1, SharedUtil.getUserId());
		assertTrue(SharedUtil.getSessionKey().length() > 0);
		assertEquals("小王", SharedUtil.getStringValue("nickname", ""));
		// Login stores user id 1, a session key and the nickname 小王 from the server, and the Me
		// tab then shows that name.
		assertTrue(Host.shows(me.getWindow().getDecorView()).contains("小王"));
		assertEquals("注销", titleButton(me).getText().toString());

		titleButton(me).performClick();
		// Logging out goes through a confirm dialog; settle then runs the work its button started
		// before the state is checked.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_sure).performClick();
		Host.settle();
		assertFalse(SharedUtil.isLogin());
		// After logout SharedUtil reports -1 as the user id.
		assertEquals(-1, SharedUtil.getUserId());
		assertEquals("登录", titleButton(me).getText().toString());
	}

	@Test
	public void aWrongPasswordEmptyFieldsOrNoServerLeaveTheUserLoggedOut() throws Exception {
		Activity login = Screens.loginFromMe(Screens.main());
		// Each failure is reported by a toast and leaves the same login screen open for the next
		// try.
		Screens.logIn(login, Screens.PHONE, "654321");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		Screens.logIn(login, Screens.PHONE, "");
		assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());
		// With the server stopped, the next login fails at the network and gives the network-error
		// toast.
		server.stop();
		Screens.logIn(login, Screens.PHONE, Screens.PASSWORD);
		assertEquals("网络开小差，请稍后重试！", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertFalse(SharedUtil.isLogin());
	}
}
