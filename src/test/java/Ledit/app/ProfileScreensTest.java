/*
 * Seeds the dataop, qrcode, page and pak stores and checks how the profile info, contact, QR and
 * profile page screens show them, which screens they start and what they write back. The
 * link-sending tests follow the thabt flag: it is set only after the backend stored the row, and
 * it decides whether the switch reveals the entry row again. One QR test fetches the real QR image
 * over the network and decodes it with ZXing, so it needs internet access.
 */
package Ledit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import java.awt.image.BufferedImage;
import java.net.URI;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileScreensTest extends AppTestBase {

	@Test
	public void profileInfoShowsTheUserAndSendsALinkOnce() {
		NamaiehActivity info = start(NamaiehActivity.class);
		assertEquals("مینا", text(info, R.id.textview2));
		assertEquals("5001", text(info, R.id.textview10));
		assertEquals("mina@example.com", text(info, R.id.textview53));
		Switch linkSwitch = info.findViewById(R.id.switch1);
		// Checking the switch reveals the link entry row linear59.
		linkSwitch.setChecked(true);
		assertEquals(View.VISIBLE, info.findViewById(R.id.linear59).getVisibility());
		((EditText) info.findViewById(R.id.edittext1)).setText("https://mina.example");
		info.findViewById(R.id.textview54).performClick();
		waitFor("the link row", () -> backend.rows("links").size() == 1);
		Map<String, String> link = backend.rows("links").get(0);
		assertEquals("https://mina.example", link.get("link"));
		assertEquals("5001", link.get("ID"));
		// thabt is set only once the send went through, which is what hides the entry row
		// afterwards.
		waitFor("the sent flag", () -> get("thabt", "thabt").equals("thabt"));
		// With thabt set, checking the switch again must keep the entry row hidden, so a link is
		// sent only once.
		linkSwitch.setChecked(true);
		assertEquals(View.GONE, info.findViewById(R.id.linear59).getVisibility());
	}

	@Test
	public void linkThatFailedToSendCanBeSentAgain() {
		NamaiehActivity info = start(NamaiehActivity.class);
		Switch linkSwitch = info.findViewById(R.id.switch1);
		linkSwitch.setChecked(true);
		((EditText) info.findViewById(R.id.edittext1)).setText("https://mina.example");
		// Offline, the send fails, a toast is shown, thabt stays empty and the row can be revealed
		// again for another try.
		backend.setOffline(true);
		info.findViewById(R.id.textview54).performClick();
		waitFor("the failure to be shown", () -> ShadowToast.getLatestToast() != null);
		assertEquals("", get("thabt", "thabt"));
		linkSwitch.setChecked(true);
		assertEquals(View.VISIBLE, info.findViewById(R.id.linear59).getVisibility());
	}

	/** Contact 5002, as a chat's header leaves it. */
	private ProfchatActivity openContact(String name, String picture) {
		// The dataop keys namk, idk and profk carry the contact's name, id and picture address.
		put("dataop", "namk", name);
		put("dataop", "idk", "5002");
		put("dataop", "profk", picture);
		return start(ProfchatActivity.class);
	}

	@Test
	public void contactWithNoNameOrPictureOpens() {
		ProfchatActivity contact = openContact("", "");
		// With an empty name the id still shows, and the first-letter circle stays empty.
		assertEquals("5002", text(contact, R.id.username));
		assertEquals("", text(contact, R.id.textview16));
	}

	@Test
	public void contactShowsItsIdCopiesItAndOpensTheQrAndThePicture() {
		ProfchatActivity contact = openContact("سارا", "https://storage.litebase.ir/files/seed-face.png");
		assertEquals("سارا", text(contact, R.id.name));
		assertEquals("5002", text(contact, R.id.username));
		contact.findViewById(R.id.m1).performClick();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("5002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		contact.findViewById(R.id.imageview4).performClick();
		assertEquals("QrcodeActivity", startedScreen());
		// The QR address is a qrserver create-qr-code link carrying the contact's id.
		assertTrue(get("qrcode", "qr").startsWith("https://api.qrserver.com/v1/create-qr-code/"));
		assertTrue(get("qrcode", "qr").contains("5002"));
		contact.findViewById(R.id.circleimageview1).performClick();
		assertEquals("ImgpActivity", startedScreen());
		assertEquals("https://storage.litebase.ir/files/seed-face.png", get("tasvir", "tasvir"));
	}

	@Test
	public void contactWithoutPictureShowsTheFirstLetterOfItsName() {
		put("dataop", "namk", "سارا");
		// 5001 is the signed-in user's own id, so the screen shows a fixed label in place of the
		// name, and with no profk the first letter of the name fills the circle.
		put("dataop", "idk", "5001");
		ProfchatActivity contact = start(ProfchatActivity.class);
		assertEquals(View.VISIBLE, contact.findViewById(R.id.vg).getVisibility());
		assertEquals("س", text(contact, R.id.textview16));
		assertEquals("پیام ذخیره شده", text(contact, R.id.name));
	}

	@Test
	public void qrScreenShowsTheCodeWithoutAPictureAndTogglesDarkAndLight() {
		put("qrcode", "qr", "https://api.qrserver.com/v1/create-qr-code/?size=600x600&data=5001&format=png");
		// An empty qrp means the code is drawn without a picture over it.
		put("qrcode", "qrp", "");
		QrcodeActivity qr = start(QrcodeActivity.class);
		ImageView code = qr.findViewById(R.id.imageview2);
		waitFor("the QR image", () -> code.getDrawable() != null);
		assertTrue(backend.requests().contains("api.qrserver.com /v1/create-qr-code/"));
		qr.findViewById(R.id.imageview4).performClick();
		// Each tap of imageview4 flips linear27 between black and white.
		assertEquals(0xFF000000, ((ColorDrawable) qr.findViewById(R.id.linear27).getBackground()).getColor());
		qr.findViewById(R.id.imageview4).performClick();
		assertEquals(0xFFFFFFFF, ((ColorDrawable) qr.findViewById(R.id.linear27).getBackground()).getColor());
	}

	@Test
	public void profilePageShowsTheUsersPostsAndNavigates() {
		put("searchpos", "searchpos", new com.google.gson.Gson().toJson(backend.rows("posts")));
		WeiwaboutActivity page = start(WeiwaboutActivity.class);
		assertEquals("مینا", text(page, R.id.textview3));
		assertEquals("0", text(page, R.id.textview15));
		ListView posts = page.findViewById(R.id.listview1);
		// All three cached posts stay in the adapter; rows are hidden or shown by visibility, so
		// row 0 is GONE while row 2 is shown.
		waitFor("the posts", () -> posts.getAdapter() != null && posts.getAdapter().getCount() == 3);
		assertEquals(View.GONE, row(posts, 0).findViewById(R.id.linear19).getVisibility());
		assertEquals(View.VISIBLE, row(posts, 2).findViewById(R.id.linear19).getVisibility());
		page.findViewById(R.id.imageview22).performClick();
		Dialog profile = ShadowDialog.getLatestDialog();
		assertTrue(profile.isShowing());
		page.findViewById(R.id.mm1).performClick();
		assertEquals("NamaiehActivity", startedScreen());
		page.findViewById(R.id.linear12).performClick();
		assertEquals("GroupleditActivity", startedScreen());
		// The page choice stored under صفحه is read by the main screen; the last test shows it
		// used and then cleared.
		assertEquals("2", get("page", "صفحه"));
		page.findViewById(R.id.menu_img).performClick();
		assertEquals("SettingActivity", startedScreen());
		// pak 2 tells settings to go back to the profile page.
		assertEquals("2", get("pak", "pak"));
	}

	@Test
	public void profilePageOpensOfflineWithNothingCached() {
		assertOpensOfflineWithAnEmptyList(WeiwaboutActivity.class);
	}

	@Test
	public void profilePageSharesTheUsersOwnQrCode() throws Exception {
		put("prof", "Prof", "https://storage.litebase.ir/files/seed-face.png");
		put("qrcode", "qr", "https://api.qrserver.com/v1/create-qr-code/?size=600x600&data=5002");
		start(WeiwaboutActivity.class).findViewById(R.id.mm).performClick();
		assertEquals("QrcodeActivity", startedScreen());
		// The user's own picture goes to qrp so the code shows it.
		assertEquals("https://storage.litebase.ir/files/seed-face.png", get("qrcode", "qrp"));
		// Spaces are escaped first because URI rejects them; toASCIIString then percent-encodes
		// the non-ASCII characters in the data.
		String address = new URI(get("qrcode", "qr").replace(" ", "%20")).toASCIIString();
		// ImageIO fetches the code from the live service, so this test needs network access.
		BufferedImage image = ImageIO.read(new URL(address));
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
		// The decoded text ends in 5001, the user's id, not the 5002 seeded above, so the app
		// replaces the stored QR link with its own.
		assertEquals("این آیدی من در برنامه است اسکن کنید و من را پیدا کنید !5001", scanned);
	}

	@Test
	public void mainScreenOpensOnThePageTheProfilePageChose() {
		put("page", "صفحه", "4");
		GroupleditActivity main = start(GroupleditActivity.class);
		// Page 4 shows linear102 and hides linear5.
		assertEquals(View.VISIBLE, main.findViewById(R.id.linear102).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.linear5).getVisibility());
		// The choice is cleared once used, so a later start opens the default page.
		waitFor("the page choice to be used up", () -> get("page", "صفحه").isEmpty());
	}
}
