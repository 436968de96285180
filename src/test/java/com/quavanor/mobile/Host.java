package com.quavanor.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves out: a device id, running the services and activities
 * the app starts, and its background tasks.
 */
public class Host {
	public static final String DEVICE_ID = "860000000000001";
	private static PausedExecutorService tasks;

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Gives the device an id and takes over the app's AsyncTasks, so settle() can run them. */
	public static void boot() throws Exception {
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		// This device has no SDK sandbox: the platform then launches an ActivityGroup's activities
		// without asking the package manager (which Robolectric can't answer) about one.
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
		Class<?> featureFlags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		final Object platform = Class.forName("com.android.sdksandbox.flags.FeatureFlagsImpl").newInstance();
		Field field = flags.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		field.set(null, Proxy.newProxyInstance(featureFlags.getClassLoader(), new Class<?>[] { featureFlags },
				(proxy, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext") ? Boolean.FALSE
						: method.invoke(platform, args)));
		tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	/** Runs the app's pending work (tasks, started services, the main looper) until none is left. */
	public static void settle() throws Exception {
		boolean busy = true;
		while (busy) {
			busy = tasks.runAll() > 0;
			busy |= runStartedServices();
			busy |= !shadowOf(Looper.getMainLooper()).isIdle();
			ShadowLooper.idleMainLooper();
		}
	}

	/** Lets time pass on the main looper, then settles. */
	public static void pass(long millis) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** Starts the launcher activity that the manifest names, as a tap on its icon does. */
	public static Activity launch() throws Exception {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(intent);
	}

	/** Starts the next activity the app asked for, or returns null. */
	public static Activity next() throws Exception {
		settle();
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** What a screen shows: the text of its visible views, in order. */
	public static List<String> shows(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts.addAll(shows(group.getChildAt(i)));
			}
		}
		return texts;
	}

	/** Runs every service started so far, an IntentService until its work is done. */
	@SuppressWarnings("unchecked")
	private static boolean runStartedServices() throws Exception {
		boolean ran = false;
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			ran = true;
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
			if (service instanceof IntentService) {
				Field looper = IntentService.class.getDeclaredField("mServiceLooper");
				looper.setAccessible(true);
				shadowOf((Looper) looper.get(service)).idle();
			}
		}
		return ran;
	}
}
