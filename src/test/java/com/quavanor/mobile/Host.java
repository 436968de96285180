/*
 * Drives the app on Robolectric through static state shared by every call, so boot must run first:
 * settle uses the executor boot creates. start, launch and next push activity controllers onto a
 * list kept in back-stack order and move them through their lifecycle as the platform would.
 * settle repeats passes over AsyncTasks, started and stopped services, the main looper and
 * finished activities until a pass does nothing. answerPhoto and result deliver activity results,
 * and Gallery answers media-store queries.
 */
package com.quavanor.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves out: a device id, running the services and activities
 * the app starts, and its background tasks.
 */
public class Host {
	/**
	 * The id given to the TelephonyManager shadow, so the app reads the same device id on every
	 * run.
	 */
	public static final String DEVICE_ID = "860000000000001";
	/**
	 * Created in boot; every AsyncTask the app runs waits here until settle calls runAll.
	 */
	private static PausedExecutorService tasks;
	/** The activities started, the top one last, as the platform's back stack holds them. */
	private static final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();
	/** The services running, by class. */
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Gives the device an id and takes over the app's AsyncTasks, so settle() can run them. */
	public static void boot() throws Exception {
		// Set before any activity starts, so the app's first read of the device id already sees
		// it.
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		// This device has no SDK sandbox: the platform then launches an ActivityGroup's activities
		// without asking the package manager (which Robolectric can't answer) about one.
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
		Class<?> featureFlags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		final Object platform = Class.forName("com.android.sdksandbox.flags.FeatureFlagsImpl").newInstance();
		Field field = flags.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		// The proxy answers FALSE for sandboxActivitySdkBasedContext and forwards every other flag
		// to the platform's FeatureFlagsImpl instance.
		field.set(null, Proxy.newProxyInstance(featureFlags.getClassLoader(), new Class<?>[] { featureFlags },
				(proxy, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext") ? Boolean.FALSE
						: method.invoke(platform, args)));
		// These static collections outlive a test, so they are emptied before a new run fills them
		// again.
		screens.clear();
		services.clear();
		// A new run of the app: the looper threads an earlier run left (a service's that was never
		// destroyed, say) end with it, so the platform's reset between runs never waits on one.
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (looper != Looper.getMainLooper()) {
				looper.quit();
			}
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers Gallery under the MediaStore authority, so the app's content-resolver calls
		// for media reach it.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		tasks = new PausedExecutorService();
		// AsyncTasks are queued on the paused executor instead of running at once; they run only
		// when settle drains it.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
	}

	/** Runs the app's pending work (tasks, started services, the main looper) until none is left. */
	public static void settle() throws Exception {
		// Each kind of work can create another: a task can post to the main looper, and that
		// message can start a service. So a pass repeats until none of them did anything. A
		// message that keeps re-posting itself without delay never lets this end.
		boolean busy = true;
		while (busy) {
			busy = tasks.runAll() > 0;
			busy |= runStartedServices();
			// The idle check comes before idling, so a pass that found messages counts as busy and
			// is followed by another.
			busy |= !shadowOf(Looper.getMainLooper()).isIdle();
			// Runs only messages already due; delayed ones wait until pass moves the clock.
			ShadowLooper.idleMainLooper();
			busy |= closeFinished();
		}
	}

	/** Destroys the activities that finished; when the top one did, the one below comes back. */
	private static boolean closeFinished() {
		boolean closed = false;
		for (int i = screens.size() - 1; i >= 0; i--) {
			// Walks top-down so removing index i shifts no entry not yet visited. Only the top
			// screen is resumed and needs pausing first; lower ones were paused and stopped when
			// covered.
			if (screens.get(i).get().isFinishing()) {
				(i == screens.size() - 1 ? screens.get(i).pause() : screens.get(i)).stop().destroy();
				screens.remove(i);
				// After the removal, i equal to the size means the removed screen was the top,
				// e.g. [A, B] with B finishing: i = 1, size becomes 1, and A restarts and resumes.
				if (i == screens.size() && i > 0) {
					screens.get(i - 1).restart().resume();
				}
				closed = true;
			}
		}
		return closed;
	}

	/** Lets time pass on the main looper, then settles. */
	public static void pass(long millis) throws Exception {
		// Runs every message that falls due within the given time as the clock moves forward.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** Starts the launcher activity that the manifest names, as a tap on its icon does. */
	public static Activity launch() throws Exception {
		// The intent for the activity the manifest marks as MAIN and LAUNCHER.
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(intent);
	}

	/** Starts the next activity the app asked for, or returns null. */
	public static Activity next() throws Exception {
		settle();
		// Takes the next intent recorded by the app's startActivity off its queue; null when none
		// is left.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/**
	 * Starts an activity with the intent its caller builds, as the caller's startActivity does. One
	 * whose manifest launch mode is singleTask and that is on the back stack is brought back instead.
	 */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// Only singleTask activities are looked for on the stack, searched top-down so the nearest
		// instance is reused.
		if (app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
			for (int i = screens.size() - 1; i >= 0; i--) {
				if (screens.get(i).get().getClass() == type) {
					return bringBack(i, intent);
				}
			}
		}
		if (!screens.isEmpty()) {
			// The covered screen is paused and stopped, as it is on a device when another activity
			// opens over it.
			screens.get(screens.size() - 1).pause().stop();
		}
		// setup runs create, start, postCreate, resume and makes the window visible.
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		settle();
		return screen.get();
	}

	/** The screens above the one at i close, and it gets the intent through onNewIntent and resumes. */
	private static Activity bringBack(int i, Intent intent) throws Exception {
		ActivityController<? extends Activity> screen = screens.get(i);
		// Already on top: it only pauses, takes the new intent and resumes.
		if (i == screens.size() - 1) {
			screen.pause();
		} else {
			// The top screen is paused, stopped and destroyed; those between it and i were already
			// stopped when covered, so they are only destroyed.
			screens.remove(screens.size() - 1).pause().stop().destroy();
			while (screens.size() > i + 1) {
				screens.remove(screens.size() - 1).destroy();
			}
			// Restarted because it was stopped while covered.
			screen.restart();
		}
		// onNewIntent is called before resume, as the platform orders it.
		screen.newIntent(intent).resume();
		settle();
		return screen.get();
	}

	/** What a screen shows: the text of its visible views, in order. */
	public static List<String> shows(View view) {
		List<String> texts = new ArrayList<String>();
		// GONE and INVISIBLE views are skipped with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		// Empty texts are left out; a view's own text comes before its children's, depth first.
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

	/**
	 * The device's camera and gallery: answers the capture or pick the activity asked for last
	 * with a small image made for the run, written to the file the capture named or, for a pick,
	 * to a new gallery entry whose content URI comes back. Returns the image file.
	 */
	public static File answerPhoto(Activity activity) throws Exception {
		// Takes the intent off the queue of activities started for a result.
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The same intent was also recorded as a plain started activity; taking it off keeps
		// next() from launching it.
		shadowOf(activity).getNextStartedActivity();
		Intent result = null;
		File file;
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
			// The capture names its output file either as a file URI or as a Gallery content URI;
			// Gallery.file resolves both.
			file = Gallery.file((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		} else {
			file = File.createTempFile("gallery", ".jpg");
			// A pick answers with the content URI of a new Gallery entry for a temporary file.
			result = new Intent().setData(Gallery.add(file.getPath()));
		}
		image(file);
		// A matching controller is found only when the activity was started through Host;
		// otherwise the result is delivered with no lifecycle steps.
		ActivityController<? extends Activity> controller = null;
		for (ActivityController<? extends Activity> screen : screens) {
			if (screen.get() == activity) {
				controller = screen;
			}
		}
		if (controller != null) {
			// Paused, stopped and restarted as when the camera or gallery covered it. The result
			// then arrives before resume, in the platform's order.
			controller.pause().stop().restart();
		}
		shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
		if (controller != null) {
			controller.resume();
		}
		settle();
		return file;
	}

	/** Writes a small image to the file, as a camera would. */
	public static File image(File file) throws Exception {
		// A 64 by 48 image of one colour, compressed as JPEG at quality 90.
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(60, 120, 200));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Hands the result a finished activity set back to the one that started it for that result. */
	public static void result(Activity finished, Activity caller) throws Exception {
		// The caller's pending request is paired with the result code and intent the finished
		// activity set.
		Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		settle();
	}

	/**
	 * The device's media store: files scanned into it (as a file URI the camera is to write to
	 * is) get a content URI, whose DATA column is the file.
	 */
	public static class Gallery extends ContentProvider {
		static final List<String> files = new ArrayList<String>();

		/**
		 * URIs count from 1: the first path added gets .../media/1, and file() subtracts 1 to find
		 * it again.
		 */
		static Uri add(String path) {
			files.add(path);
			return Uri.parse("content://media/external/images/media/" + files.size());
		}

		static File file(Uri uri) {
			// A file URI gives its own path; a content URI gives the path stored at its last
			// segment's index.
			return new File(uri.getScheme().equals("file") ? uri.getPath()
					: files.get(Integer.parseInt(uri.getLastPathSegment()) - 1));
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, add(arg));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Projection and selection are ignored; the answer is always one row whose DATA column
			// is the file's path.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { file(uri).getPath() });
			return cursor;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Runs every service started so far, an IntentService until its work is done; a service is
	 * created once, and destroyed when stopped.
	 */
	@SuppressWarnings("unchecked")
	private static boolean runStartedServices() throws Exception {
		boolean ran = false;
		Intent intent;
		// Drains the started-service queue. Every start runs startCommand with flags 0 and start
		// id 1.
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			ran = true;
			String name = intent.getComponent().getClassName();
			// A service is created once per class name; later starts reuse the running instance.
			if (!services.containsKey(name)) {
				services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
			}
			Service service = services.get(name).startCommand(0, 1).get();
			if (service instanceof IntentService) {
				// Idles the IntentService's own worker looper, read by reflection, so its queued
				// intents are handled now.
				Field looper = IntentService.class.getDeclaredField("mServiceLooper");
				looper.setAccessible(true);
				shadowOf((Looper) looper.get(service)).idle();
			}
		}
		// stopService requests destroy the named services.
		while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
			ran |= stop(intent.getComponent().getClassName());
		}
		// Iterates over a copy of the keys because stop removes entries from the map.
		for (String name : new ArrayList<String>(services.keySet())) {
			if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
				ran |= stop(name);
			}
		}
		return ran;
	}

	/**
	 * Returns false when the service was not running, so stopping one never started does not count
	 * as work.
	 */
	private static boolean stop(String name) {
		ServiceController<? extends Service> stopped = services.remove(name);
		if (stopped != null) {
			stopped.destroy();
		}
		return stopped != null;
	}
}
