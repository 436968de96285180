/*
 * Walks the app screen by screen. It boots the host, launches the launcher activity, and for each
 * activity prints its name and visible texts. It then lets three seconds of looper time pass, taps
 * the first city when a city list shows, and takes the next started activity.
 */
package com.quavanor.mobile;

import android.app.Activity;
import android.app.ActivityGroup;
import android.widget.ListView;

import com.quavanor.mobile.fdd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, from the launcher activity the manifest names, against the
 * running replacement server, and prints each screen it reaches with what it shows. Where a screen
 * asks for a choice (the city list), it takes the first one. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Host.boot();
		Activity screen = Host.launch();
		while (screen != null) {
			print(screen);
			// Advances the main looper clock three seconds, so messages posted with delays up to
			// that run before the next screen is taken.
			Host.pass(3000);
			ListView cities = (ListView) screen.findViewById(R.id.city_list);
			if (cities != null && cities.getCount() > 0) {
				shadowOf(cities).performItemClick(0);
			}
			// The walk ends once a settled pass has started no new activity.
			screen = Host.next();
		}
	}

	private static void print(Activity screen) {
		if (screen instanceof ActivityGroup) {
			// For an ActivityGroup, the line also names the child activity it currently shows.
			Activity tab = ((ActivityGroup) screen).getLocalActivityManager().getCurrentActivity();
			System.out.println("== " + screen.getClass().getSimpleName() + " / " + tab.getClass().getSimpleName());
		} else {
			System.out.println("== " + screen.getClass().getSimpleName());
		}
		for (String text : Host.shows(screen.getWindow().getDecorView())) {
			System.out.println("   " + text);
		}
	}
}
