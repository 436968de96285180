/*
 * Runs phone registration against a stub server, both the three-screen flow and the single screen
 * that shows the same steps as views. Step one texts a code, step two checks it, and step three
 * sets the nickname and password and logs the user in. The stub exposes the texted codes through
 * `server.app.user.codes`. Other cases cover wrong codes, a resend, empty fields, an already
 * registered phone and a stopped server.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.SharedUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/**
	 * This phone is unregistered in the stub data, unlike `Screens.PHONE`.
	 */
	private static final String NEW_PHONE = "13900000001";
	private ReplacementServer server;
	/**
	 * Set by `stepTwo` and read after registration to check the nickname on the main screen.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** From the login screen's title button to the second step, with the code texted to the phone. */
	private Activity stepTwo(String phone) throws Exception {
		main = Screens.main();
		// The title button on the login screen opens the first registration step.
		Screens.loginFromMe(main).findViewById(R.id.right_button_login_regist2).performClick();
		Activity one = Host.next();
		assertTrue(one instanceof OneRegsitActivity);
		Screens.type(one, R.id.phone, phone);
		// Once the server accepts the phone and texts a code, the second step opens.
		one.findViewById(R.id.sendcode).performClick();
		Host.settle();
		return Host.next();
	}

	@Test
	public void registerInThreeStepsEndsLoggedInOnTheMeTab() throws Exception {
		Activity two = stepTwo(NEW_PHONE);
		assertTrue(Host.shows(two.getWindow().getDecorView()).contains("验证码已发送到" + NEW_PHONE));
		Screens.type(two, R.id.getcode, server.app.user.codes.get(NEW_PHONE));
		two.findViewById(R.id.next).performClick();
		Activity three = Host.next();
		assertTrue(three instanceof ThreeRegsitActivity);
		Screens.type(three, R.id.account, "小李");
		Screens.type(three, R.id.setpassword, "abc123");
		three.findViewById(R.id.finshRegist).performClick();
		Host.settle();

		// A finished registration closes step three and stores the phone as `username` and the
		// account as `nickname`. It also marks the user logged in.
		assertTrue(three.isFinishing());
		assertTrue(SharedUtil.isLogin());
		assertEquals(NEW_PHONE, SharedUtil.getStringValue("username", ""));
		assertEquals("小李", SharedUtil.getStringValue("nickname", ""));
		assertTrue(Host.shows(main.getWindow().getDecorView()).contains("小李"));
	}

	@Test
	public void aWrongCodeIsRefusedAndAResentCodeWorks() throws Exception {
		Activity two = stepTwo(NEW_PHONE);
		String first = server.app.user.codes.get(NEW_PHONE);
		// The chosen code always differs from the one issued, so the check has to fail.
		Screens.type(two, R.id.getcode, "000000".equals(first) ? "111111" : "000000");
		two.findViewById(R.id.next).performClick();
		Host.settle();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(two.isFinishing());

		// The clock moves 61 s forward before the resend is tapped, and the resend is accepted.
		Host.pass(61000);
		two.findViewById(R.id.repeatgetcode).performClick();
		Host.settle();
		assertEquals("已发送验证码成功", ShadowToast.getTextOfLatestToast());
		// The resend replaces the stored code, so the new one passes.
		Screens.type(two, R.id.getcode, server.app.user.codes.get(NEW_PHONE));
		two.findViewById(R.id.next).performClick();
		Activity three = Host.next();
		assertTrue(three instanceof ThreeRegsitActivity);
		three.findViewById(R.id.finshRegist).performClick();
		// Empty fields are refused locally, before any request is sent.
		assertEquals("用户名或者密码不能为空！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNoServerTheSecondStepSaysSo() throws Exception {
		Activity two = stepTwo(NEW_PHONE);
		server.stop();
		// The stopped server's code map can still be read, so the correct code is typed and only
		// the network fails.
		Screens.type(two, R.id.getcode, server.app.user.codes.get(NEW_PHONE));
		two.findViewById(R.id.next).performClick();
		Host.settle();
		assertEquals("网络开小差，稍后请重试！", ShadowToast.getTextOfLatestToast());
		assertFalse(two.isFinishing());
	}

	@Test
	public void aRegisteredPhoneOrNoServerStopsTheFirstStep() throws Exception {
		// `Screens.PHONE` is already registered, so the server refuses to send a code for it.
		Screens.loginFromMe(Screens.main()).findViewById(R.id.right_button_login_regist2).performClick();
		Activity one = Host.next();
		Screens.type(one, R.id.phone, Screens.PHONE);
		one.findViewById(R.id.sendcode).performClick();
		Host.settle();
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		server.stop();
		Screens.type(one, R.id.phone, NEW_PHONE);
		one.findViewById(R.id.sendcode).performClick();
		Host.settle();
		assertEquals("网络开小差，稍后请重试！", ShadowToast.getTextOfLatestToast());
		assertFalse(one.isFinishing());
	}

	@Test
	public void theOneScreenRegistrationRunsTheSameSteps() throws Exception {
		Screens.main();
		Activity regist = Host.start(new Intent(Host.app(), RegsitActivity.class));
		Screens.type(regist, R.id.phone, NEW_PHONE);
		regist.findViewById(R.id.sendcode).performClick();
		Host.settle();
		assertEquals(View.VISIBLE, regist.findViewById(R.id.registtwo).getVisibility());
		// Appending "0" makes the code wrong. The screen still moves on to step three, because the
		// code is only checked when registration is finished.
		Screens.type(regist, R.id.getcode, server.app.user.codes.get(NEW_PHONE) + "0");
		regist.findViewById(R.id.next).performClick();
		assertEquals(View.VISIBLE, regist.findViewById(R.id.registthree).getVisibility());
		Screens.type(regist, R.id.account, "小李");
		Screens.type(regist, R.id.setpassword, "abc123");
		regist.findViewById(R.id.finshRegist).performClick();
		Host.settle();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(SharedUtil.isLogin());

		// The code field is still on screen, so correcting it and tapping finish again completes
		// the registration.
		Screens.type(regist, R.id.getcode, server.app.user.codes.get(NEW_PHONE));
		regist.findViewById(R.id.finshRegist).performClick();
		Host.settle();
		assertTrue(SharedUtil.isLogin());
		assertEquals("小李", SharedUtil.getStringValue("nickname", ""));
	}
}
