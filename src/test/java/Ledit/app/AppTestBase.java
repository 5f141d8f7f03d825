/*
 * Base class for the Robolectric screen tests. Before each test it starts and resets the Backend,
 * registers the notification sound and writes the signed-in user's preferences. Subclasses then
 * start a screen with start, which holds backend answers until setup ends, and drive it with
 * waitFor, which moves the main looper's clock and lets the request threads run until a condition
 * holds. The other helpers read preferences, started intents, list rows and buttons.
 */
package Ledit.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the backend stand-in, gives the simulated phone a default notification sound, as a phone
 * has, and leaves the values that sign-in stores for user 5001.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Backend backend;
	protected Context context;

	/**
	 * Runs before every test, so each test starts from the backend's seeded rows and the same
	 * signed-in user.
	 */
	@Before
	public void setUpBackendAndUser() throws Exception {
		backend = Backend.start();
		// reset runs after start, so whatever an earlier test wrote to the backend is cleared.
		backend.reset();
		context = RuntimeEnvironment.getApplication();
		// Registers the default notification sound as a 1000 ms clip so screens can play it; a
		// test can replace it with an exception to make playing fail.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(1000, 0));
		signIn("5001");
	}

	/**
	 * Writes the same preference files and keys that the app reads for a signed-in user; a test
	 * can call it again, e.g. signIn("5009"), before starting a screen to act as another user.
	 */
	protected void signIn(String id) {
		put("sh", "sh", id);
		put("name", "name", "مینا");
		put("prof", "Prof", "");
		put("em", "em", "mina@example.com");
		put("tik", "tik", "");
		put("savepo", "savepo", "yes");
		put("savekod", "si", id);
	}

	protected void put(String file, String key, String value) {
		// commit writes synchronously, so a screen started right after sees the value.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	protected String get(String file, String key) {
		// Gives "" for a missing key, so tests compare with "" to mean "never written".
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * Starts a screen as the system would. The backend holds its answers until the screen is up, so
	 * the screen's delayed steps run on the clock that the test moves (see waitFor).
	 */
	protected <T extends Activity> T start(Class<T> screen) {
		// Releasing in finally means a screen whose setup throws still leaves the backend
		// answering for the next test.
		backend.hold();
		try {
			return Robolectric.buildActivity(screen, new Intent(context, screen)).setup().get();
		} finally {
			backend.release();
		}
	}

	/**
	 * Lets the app's threads and timers run until the condition holds. The main looper's clock moves
	 * in 10 ms steps, so chains of short delays (the typing of mlk2) run as they would on a phone.
	 */
	protected void waitFor(String what, BooleanSupplier condition) {
		// The 15 s deadline is real time, not the looper's clock.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// Each round moves the main looper 30 × 10 ms = 300 ms of simulated time before
			// checking the condition.
			for (int step = 0; step < 30; step++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			}
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The real sleep gives RequestNetwork's background threads time to finish and post
				// their answers to the looper.
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Listing the backend's served requests shows which call never came when a wait fails.
		Assert.fail("timed out waiting for " + what + "; the backend served " + backend.requests());
	}

	/**
	 * Refuses each permission request that the screen makes, as the system does once the user has
	 * refused for good, and tells how many it made (it stops counting at 5).
	 */
	protected int refuseEveryPermissionRequest(Activity screen) {
		int asked = 0;
		ShadowActivity.PermissionsRequest last = null;
		// The loop stops when no new request object appeared since the last refusal (compared by
		// identity), or after 5; with no request at all the first value is null, equal to last, so
		// it returns 0.
		while (asked < 5 && shadowOf(screen).getLastRequestedPermission() != last) {
			last = shadowOf(screen).getLastRequestedPermission();
			asked++;
			int[] refused = new int[last.requestedPermissions.length];
			Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
			// Answering can make the screen ask again, which the next round then sees as a new
			// last request.
			screen.onRequestPermissionsResult(last.requestCode, last.requestedPermissions, refused);
		}
		return asked;
	}

	/** Opens a screen whose posts list (listview1) is read from the cache, offline, before anything is cached. */
	protected void assertOpensOfflineWithAnEmptyList(Class<? extends Activity> screen) {
		// Offline is set before start, so the screen's first load already fails and it must fall
		// back to its cache.
		backend.setOffline(true);
		AdapterView<?> list = start(screen).findViewById(R.id.listview1);
		waitFor("the empty list", () -> list.getAdapter() != null);
		// A final idle runs anything the adapter posted, so the count is the settled one.
		shadowOf(Looper.getMainLooper()).idle();
		Assert.assertEquals(0, list.getAdapter().getCount());
	}

	/** A picture from the backend's seed, saved on the phone as the user's own file. */
	protected File seedPicture(String name) throws IOException {
		// The picture is copied into a temporary file so the screen gets it as a file: Uri, as
		// FileUtil reads it.
		File picture = File.createTempFile("picked", ".png");
		Files.write(picture.toPath(), backend.file(name));
		return picture;
	}

	/** A picker's answer when the user chose several files: the given one, then another. */
	protected Intent severalFiles(File first) throws IOException {
		Intent picked = new Intent();
		// The first file becomes the ClipData's first item; a second, empty .txt file follows, so
		// a test can tell which one the screen used.
		picked.setClipData(ClipData.newRawUri("", Uri.fromFile(first)));
		picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(File.createTempFile("other", ".txt"))));
		return picked;
	}

	/** The next screen or link that the app started, oldest first. */
	protected Intent started() {
		// Robolectric removes each intent it returns here, so every call moves on to the next
		// start, and null means none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The class name of the next screen that the app started. */
	protected String startedScreen() {
		Intent intent = started();
		// A component in the app's package has a short name like ".BanActivity", so the dot is
		// stripped to give "BanActivity"; a link or other implicit intent gives null.
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName().replaceFirst("^\\.", "");
	}

	/**
	 * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
	 * screen has no such view.
	 */
	protected String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks the first button under root whose label starts with the given text. */
	protected void clickButton(View root, String label) {
		// Fails the test at once instead of silently doing nothing when no button matches.
		if (!clickIn(root, label)) {
			throw new AssertionError("no button " + label);
		}
	}

	/**
	 * Searches depth-first in child order. performClick returns false for a button without a
	 * listener, so the search goes on to later matches.
	 */
	private boolean clickIn(View view, String label) {
		if (view instanceof Button && ((Button) view).getText().toString().startsWith(label)) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (clickIn(((ViewGroup) view).getChildAt(i), label)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Row i of a list or grid, as its adapter binds it. */
	protected View row(AdapterView<?> list, int i) {
		// Passing null as the reused view makes the adapter build a fresh row each call, so two
		// calls for the same i give two different views.
		return list.getAdapter().getView(i, null, list);
	}
}
