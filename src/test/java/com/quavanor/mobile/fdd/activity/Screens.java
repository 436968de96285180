/*
 * Drives the app through steps that several activity tests share. serve starts a ReplacementServer
 * on the stub data and then boots the Host, and main launches the app with a city already saved,
 * as far as the main screen. From there, tab, loginFromMe and logIn tap through the screens.
 * Callers own the server that serve returns and must stop it themselves.
 */
package com.quavanor.mobile.fdd.activity;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quavanor.mobile.Host;
import com.quavanor.mobile.fdd.R;
import com.quavanor.mobile.fdd.util.SharedUtil;

import replacement.ReplacementServer;

/** A user's steps through the account and cash-back screens, shared by their tests. */
class Screens {
	/**
	 * The login details that tests pass to logIn.
	 */
	static final String PHONE = "13800000000";
	static final String PASSWORD = "123456";

	static ReplacementServer serve() throws Exception {
		return serve(ReplacementServer.load("stubs/server/data.json"));
	}

	static ReplacementServer serve(JsonObject data) throws Exception {
		ReplacementServer server = new ReplacementServer(data).start();
		Host.boot();
		return server;
	}

	/** Starts the app with Shanghai chosen before, as far as the main screen. */
	static MainActivity main() throws Exception {
		return main(3);
	}

	static MainActivity main(int city) throws Exception {
		// Set before the launch, so the flag is already in place when MainActivity is created.
		MainActivity.isupdate = true;
		SharedUtil.setCurrentCityid(city);
		Host.launch();
		// This is the same 3000 ms wait StartTest lets the welcome screen run before the next
		// screen appears.
		Host.pass(3000);
		return (MainActivity) Host.next();
	}

	/** Taps a tab button and returns the tab's screen. */
	static Activity tab(MainActivity main, int button) throws Exception {
		main.findViewById(button).performClick();
		Host.settle();
		// Read after settle, so that the tab switch caused by the click has already run.
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** Opens the Me tab and taps its login button. */
	static LoginActivity loginFromMe(MainActivity main) throws Exception {
		tab(main, R.id.tab_3_ibtn).findViewById(R.id.right_button_login_regist2).performClick();
		return (LoginActivity) Host.next();
	}

	static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** Fills in the login screen and taps its button. */
	static void logIn(Activity login, String phone, String password) throws Exception {
		type(login, R.id.username, phone);
		type(login, R.id.password, password);
		login.findViewById(R.id.loginbtn).performClick();
		Host.settle();
	}
}
