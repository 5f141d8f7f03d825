/*
 * Checks that screens with no own data open and stay open, that the picture screen loads its
 * stored address through the backend, and that the security checks both close the screen and set
 * FLAG_SECURE on its window.
 */
package Ledit.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OtherScreensTest extends AppTestBase {

	@Test
	public void stickersScreenOpensItsLayout() {
		StickersActivity stickers = start(StickersActivity.class);
		assertNotNull(stickers.findViewById(android.R.id.content));
		assertFalse(stickers.isFinishing());
	}

	@Test
	public void screensStartedByOthersOpen() {
		// Each class must open without finishing at once; a failure names the class through its
		// simple name.
		Class<?>[] screens = {BanActivity.class, HoshmActivity.class, MoshtarakActivity.class, ApirandomActivity.class,
			BothActivity.class, ImgeActivity.class, NameActivity.class, PhoneActivity.class, TelActivity.class,
			AtharActivity.class, NotifActivity.class, CallActivity.class, CalllActivity.class, TikchatActivity.class,
			TollActivity.class, OoobagActivity.class, NotifiActivity.class};
		for (Class<?> screen : screens) {
			Activity opened = start(screen.asSubclass(Activity.class));
			assertFalse(screen.getSimpleName(), opened.isFinishing());
		}
	}

	@Test
	public void pictureScreenShowsTheStoredPicture() {
		// The tasvir store and key hold the address the picture screen loads.
		put("tasvir", "tasvir", "https://storage.litebase.ir/files/seed-face.png");
		ImgpActivity picture = start(ImgpActivity.class);
		ImageView image = picture.findViewById(R.id.imageview1);
		waitFor("the picture", () -> image.getDrawable() != null);
		// Requests are recorded as host, a space, then path.
		assertTrue(backend.requests().contains("storage.litebase.ir /files/seed-face.png"));
	}

	@Test
	public void securityChecksCloseTheActivityAndLeaveFlagSecure() {
		// Built with Robolectric directly, so the activity is created, started and resumed before
		// the checks run on it.
		Activity screen = Robolectric.buildActivity(StickersActivity.class).setup().get();
		security.runAllChecks(screen);
		assertTrue(screen.isFinishing());
		// Masks the window flags: any non-zero result means FLAG_SECURE is set.
		assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
	}
}
