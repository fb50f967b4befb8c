package q.and.u;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.PageServer;

/**
 * Plays the device's part for the app under Robolectric, and no more: external storage is /sdcard
 * and mounted, the download servers' stand-in runs, the launcher activity named by the manifest
 * starts, the main looper runs beside the app's own threads and tasks, and every activity that the
 * running ones start is started with that intent. An activity that finishes is destroyed and the
 * one below it shows again.
 */
final class AppHost {
	static final File FOLDER = new File("/sdcard/.hQuraan2");

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/** Every intent that started an activity, in order. */
	final List<Intent> started = new ArrayList<>();

	AppHost() throws IOException {
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int port = PageServer.start(Integer.getInteger("stub.port", 18080));
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Cuts the network until the next AppHost: the app's requests go to a port where nothing listens. */
	static void offline() throws IOException {
		try (ServerSocket unused = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(unused.getLocalPort()));
		}
	}

	/** Starts the activity that the manifest names as launcher, as a tap on the app's icon does. */
	Activity launch() {
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the app and runs it until its index shows. */
	Screen1_1 launchToIndex() {
		launch();
		return until(Screen1_1.class, 10000);
	}

	/** Starts the activity that the intent names, over the one showing. */
	Activity start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			started.add(intent);
			if (!stack.isEmpty()) {
				top().pause();
			}
			ActivityController<? extends Activity> next = Robolectric.buildActivity(screen, intent).setup();
			if (!stack.isEmpty()) {
				top().stop();
			}
			stack.add(next);
			return next.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The home key: the showing activity is told that the user leaves, then paused and stopped. */
	void home() {
		top().userLeaving().pause().stop();
	}

	/** Back to the app from the home screen: the activity that was showing comes back. */
	void returnToApp() {
		top().restart().resume();
	}

	/** The activity showing now, or null once every one has finished. */
	Activity showing() {
		return stack.isEmpty() ? null : top().get();
	}

	/**
	 * Runs the app until nothing new has started for quietMillis, or timeoutMillis pass, and
	 * returns the activity showing.
	 */
	Activity settle(long quietMillis, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
			if (step()) {
				quietSince = System.currentTimeMillis();
			}
		}
		return showing();
	}

	/** Runs the app until a screen of the given class shows, then until it is quiet for a moment. */
	<T extends Activity> T until(Class<T> screen, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!screen.isInstance(showing()) && System.currentTimeMillis() < end) {
			step();
		}
		settle(300, 5000);
		if (!screen.isInstance(showing())) {
			throw new AssertionError("expected " + screen.getSimpleName() + ", showing " + showing());
		}
		return screen.cast(showing());
	}

	/** Runs the app until the condition holds; false if timeoutMillis pass first. */
	boolean await(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			step();
		}
		return true;
	}

	/**
	 * Runs the main looper until the app starts an activity and returns that intent, without
	 * starting it yet (start does that).
	 */
	Intent nextStart(long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			nap();
		}
		return next;
	}

	/** One turn: runs what is due on the main looper, starts what was started, drops what finished. */
	private boolean step() {
		shadowOf(Looper.getMainLooper()).idle();
		boolean changed = false;
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			start(next);
			changed = true;
		}
		boolean topFinished = false;
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				ActivityController<? extends Activity> done = stack.remove(i);
				if (i == stack.size()) {
					done.pause().stop();
					topFinished = true;
				}
				done.destroy();
				changed = true;
			}
		}
		if (topFinished && !stack.isEmpty()) {
			top().restart().resume();
		}
		if (!changed) {
			nap();
		}
		return changed;
	}

	private static void nap() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}
}
