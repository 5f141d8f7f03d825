/*
 * Drives the settings screen: its rows, premium sheet, account menu, sensor registration and back
 * navigation. Stored values written by put, such as pak, decide where back leads, and
 * startedScreen reads which activity each click started. The account menu is driven by finding a
 * popup item by its title and calling the menu's click listener directly.
 */
package Ledit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class SettingActivityTest extends AppTestBase {

	/**
	 * Opens the account popup from av1 and fires the first item whose title matches exactly; an
	 * item that is absent throws AssertionError.
	 */
	private void chooseInAccountMenu(SettingActivity settings, String item) {
		settings.findViewById(R.id.av1).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < popup.getMenu().size(); i++) {
			if (popup.getMenu().getItem(i).getTitle().toString().equals(item)) {
				// Calls the listener directly, as no popup item view is clicked here.
				shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
				return;
			}
		}
		throw new AssertionError("no item " + item);
	}

	@Test
	public void closedSettingsStopListeningToTheSensor() {
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
		// Setup must register exactly one sensor listener, and a full pause, stop and destroy must
		// unregister it.
		assertEquals(1, shadowOf(sensors).getListeners().size());
		screen.pause().stop().destroy();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void settingsShowTheProfileAndOpenTheOtherScreens() {
		put("prof", "Prof", "https://storage.litebase.ir/files/seed-face.png");
		SettingActivity settings = start(SettingActivity.class);
		assertEquals("مینا", text(settings, R.id.textview2));
		// The id is shown after a leading space and an @.
		assertEquals(" @5001", text(settings, R.id.textview19));
		assertEquals("mina@example.com", text(settings, R.id.textview35));
		// rows and screens pair up by index; each click is checked at once, so a row starting no
		// screen or the wrong one fails at its own index.
		int[] rows = {R.id.linear40, R.id.linear68, R.id.linear48, R.id.linear67, R.id.linear83, R.id.linear44, R.id.linear30, R.id.lo, R.id.ci12};
		String[] screens = {"AtharActivity", "NotifActivity", "CalllActivity", "PhoneActivity", "HoshmActivity", "TollActivity", "OoobagActivity", "ImgeActivity", "NamaiehActivity"};
		for (int i = 0; i < rows.length; i++) {
			settings.findViewById(rows[i]).performClick();
			assertEquals(screens[i], startedScreen());
		}
		settings.findViewById(R.id.linear52).performClick();
		assertEquals("ChatallActivity", startedScreen());
		// The chat opened from settings is with the user's own id, and iu is set to 1.
		assertEquals("5001", get("cid", "cid"));
		assertEquals("1", get("iu", "iu"));
		settings.findViewById(R.id.linear47).performClick();
		// linear47 shares through the system chooser.
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
		chooseInAccountMenu(settings, "حذف تصویر پروفایل");
		assertEquals("", get("prof", "Prof"));
	}

	@Test
	public void premiumSheetLeadsToThePhoneScreen() {
		SettingActivity settings = start(SettingActivity.class);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.klo).getVisibility());
		settings.findViewById(R.id.klo).performClick();
		View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The sheet's button is found by its text.
		clickButton(sheet, "🚀");
		assertEquals("PhoneActivity", startedScreen());
	}

	@Test
	public void deletingTheAccountForgetsTheUserAndOpensSignIn() {
		SettingActivity settings = start(SettingActivity.class);
		chooseInAccountMenu(settings, "حذف حساب کاربری");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming clears sh and name, then opens the sign-in screen.
		waitFor("the account to be forgotten", () -> get("sh", "sh").isEmpty());
		assertEquals("", get("name", "name"));
		assertEquals("TelActivity", startedScreen());
	}

	@Test
	public void backGoesWherePakSays() {
		put("pak", "pak", "1");
		SettingActivity fromMain = start(SettingActivity.class);
		fromMain.findViewById(R.id.imageview2).performClick();
		assertEquals("GroupleditActivity", startedScreen());
		put("pak", "pak", "2");
		SettingActivity fromProfile = start(SettingActivity.class);
		fromProfile.findViewById(R.id.imageview2).performClick();
		assertEquals("WeiwaboutActivity", startedScreen());
		put("pak", "pak", "");
		SettingActivity fromNowhere = start(SettingActivity.class);
		fromNowhere.findViewById(R.id.imageview2).performClick();
		// An empty pak starts nothing and leaves settings open.
		assertEquals(null, started());
		assertTrue(!fromNowhere.isFinishing());
	}
}
