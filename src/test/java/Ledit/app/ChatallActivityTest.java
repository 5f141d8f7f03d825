/*
 * Tests the private chat screen ChatallActivity with contact 5002. Setup grants storage and audio,
 * then writes the contact's preferences; startChat waits for the three seeded messages. Most tests
 * act on the screen and read the chat file back from the backend as JSON, where a fourth entry
 * means a message was written and a count of 3 means none was.
 */
package Ledit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ChatallActivityTest extends AppTestBase {

	@Before
	public void openChatWithSara() {
		// Permissions are granted up front so the screen's start does not stop at a permission
		// request; one test overrides this by denying storage.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
		put("cid", "cid", "5002");
		put("cnam", "cnam", "سارا");
		put("cprof", "cprof", "");
		put("ctik", "ctik", "yes");
		put("metik", "metik", "");
		put("iu", "iu", "1");
	}

	private ChatallActivity startChat() {
		ChatallActivity chat = start(ChatallActivity.class);
		ListView messages = chat.findViewById(R.id.listview);
		// At least 3, not exactly 3, since a later poll may add rows while the test runs.
		waitFor("the conversation", () -> messages.getAdapter() != null && messages.getAdapter().getCount() >= 3);
		return chat;
	}

	private List<Map<String, String>> storedMessages() {
		// Parses the stored chat as a JSON array of string maps; index 3 is the first message a
		// test adds.
		return new Gson().fromJson(backend.chatFile("p1"), new TypeToken<List<Map<String, String>>>(){}.getType());
	}

	private void send(ChatallActivity chat, String text) {
		((EditText) chat.findViewById(R.id.edittext1)).setText(text);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.Arsal).getVisibility());
		chat.findViewById(R.id.Arsal).performClick();
	}

	/** Opens the file picker from the attach menu and gives it the user's choice. */
	private void attach(ChatallActivity chat, Intent picked) {
		// paste_file opens the attach menu and l1 is its file entry; the click order matters
		// because l1 acts only from the open menu.
		chat.findViewById(R.id.paste_file).performClick();
		chat.findViewById(R.id.l1).performClick();
		Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		// The result goes back to the screen as if the user chose in the system picker.
		shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, picked);
	}

	@Test
	public void conversationShowsEachMessageOnItsSide() {
		ChatallActivity chat = startChat();
		assertEquals("سارا", text(chat, R.id.textview1));
		ListView messages = chat.findViewById(R.id.listview);
		View fromSara = row(messages, 0);
		// Row 0 is from the contact, so only linear3 (the contact's side) shows.
		assertEquals(View.VISIBLE, fromSara.findViewById(R.id.linear3).getVisibility());
		assertEquals(View.GONE, fromSara.findViewById(R.id.linear1).getVisibility());
		assertEquals("سلام مینا", text(fromSara, R.id.text2));
		View mine = row(messages, 1);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.linear1).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.linear3).getVisibility());
		// p1 appears only on the signed-in user's own message.
		assertEquals(View.VISIBLE, mine.findViewById(R.id.p1).getVisibility());
		View between_others = row(messages, 2);
		assertEquals(View.GONE, between_others.findViewById(R.id.linear1).getVisibility());
		// Row 2 is between two other users, so neither side is shown.
		assertEquals(View.GONE, between_others.findViewById(R.id.linear3).getVisibility());
	}

	@Test
	public void sentMessageWithItsReplyIsWrittenBackToTheChatServer() {
		ChatallActivity chat = startChat();
		ListView messages = chat.findViewById(R.id.listview);
		// Clicking a message opens a dialog whose buttons act on that message; its reply button
		// copies the text into textview10.
		messages.performItemClick(row(messages, 0), 0, 0);
		clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "پاسخ");
		assertEquals("سلام مینا", text(chat, R.id.textview10));
		send(chat, "چه خبر؟");
		// The write is done by a background request, so the test waits until the file holds 4
		// entries.
		waitFor("the chat server's file", () -> storedMessages().size() == 4);
		Map<String, String> sent = storedMessages().get(3);
		assertEquals("چه خبر؟", sent.get("text"));
		// sh1 is the sender (the signed-in user) and sh2 the receiver (the open contact).
		assertEquals("5001", sent.get("sh1"));
		assertEquals("5002", sent.get("sh2"));
		assertEquals("سلام مینا", sent.get("reply"));
		assertTrue(backend.requests().contains("litebase.ir /editjson.php"));
	}

	@Test
	public void chatServerRefusesAMessageSentWithAWrongKey() {
		// Row 0 of config, column "7", is changed before the screen reads it; the write request is
		// still made, yet the file keeps its 3 messages.
		backend.edit("config", 0, "7", "1999");
		ChatallActivity chat = startChat();
		send(chat, "پیام با کلید نادرست");
		waitFor("the refused write", () -> backend.requests().contains("litebase.ir /editjson.php"));
		assertEquals(3, storedMessages().size());
	}

	@Test
	public void messageMenuCopiesTheText() {
		ChatallActivity chat = startChat();
		ListView messages = chat.findViewById(R.id.listview);
		// Row 1 is the user's own message, whose text is copied to the clipboard.
		messages.performItemClick(row(messages, 1), 1, 1);
		clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "کپی");
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("سلام سارا، خوبی؟", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("کپی شد", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannedWordSendsTheUserToTheBanScreenAndNothingIsSent() {
		ChatallActivity chat = startChat();
		send(chat, "من هکر هستم");
		assertEquals("BanActivity", startedScreen());
		// Besides leaving, the screen marks the user in the lko preference, and no message is
		// written.
		assertEquals("lko", get("lko", "lko"));
		assertTrue(chat.isFinishing());
		assertEquals(3, storedMessages().size());
	}

	@Test
	public void withoutNetworkTheUserIsTold() {
		ChatallActivity chat = startChat();
		// The network is removed only after the chat has loaded, so the failure is the send's own
		// check.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		send(chat, "سلام");
		assertEquals("اینترنت شما قطع است", ShadowToast.getTextOfLatestToast());
		assertEquals(3, storedMessages().size());
	}

	@Test
	public void attachedFileIsUploadedAndItsLinkSent() throws Exception {
		ChatallActivity chat = startChat();
		attach(chat, new Intent().setData(Uri.fromFile(seedPicture("seed-sea.png"))));
		// The upload is done by a background request, and its link appears in imglink when done.
		waitFor("the uploaded link", () -> text(chat, R.id.imglink).startsWith("https://storage.litebase.ir/files/"));
		String link = text(chat, R.id.imglink);
		assertTrue(link.endsWith(".png"));
		send(chat, "عکس");
		waitFor("the chat server's file", () -> storedMessages().size() == 4);
		assertEquals(link, storedMessages().get(3).get("img"));
	}

	@Test
	public void severalPickedFilesSendTheFirst() throws Exception {
		ChatallActivity chat = startChat();
		attach(chat, severalFiles(seedPicture("seed-sea.png")));
		// The first picked file is a .png and the second a .txt, so a link ending in .png shows
		// the first was sent.
		waitFor("the uploaded link", () -> text(chat, R.id.imglink).endsWith(".png"));
	}

	@Test
	public void refusedStorageIsAskedForOnceMoreAndNoFurther() {
		// Denied storage makes the screen ask; the helper refuses each time, and the screen stops
		// after two requests.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		ChatallActivity chat = start(ChatallActivity.class);
		assertEquals(2, refuseEveryPermissionRequest(chat));
	}

	@Test
	public void closedChatStopsAskingForNewMessages() {
		// Config column "6" is set so that the screen polls the p9 file, which polls counts.
		backend.edit("config", 0, "6", "9/");
		// Built without start, so backend answers are not held and the polls run while setup is
		// still returning.
		ActivityController<ChatallActivity> screen = Robolectric.buildActivity(ChatallActivity.class).setup();
		waitFor("the chat's polls", () -> polls("p9") >= 2);
		screen.pause().stop().destroy();
		// Idling after destroy runs any poll already posted, so the count taken next is final.
		shadowOf(Looper.getMainLooper()).idle();
		long asked = polls("p9");
		long later = System.currentTimeMillis() + 2500;
		// 2.5 s of real time, during which waitFor also moves the looper clock, would let many
		// more polls run if the screen had kept polling.
		waitFor("two and a half seconds", () -> System.currentTimeMillis() > later);
		assertEquals(asked, polls("p9"));
	}

	private long polls(String server) {
		// Counts exact matches of the logged request for the given server's chat file.
		return backend.requests().stream().filter(("litebase.ir /code/servers/" + server + "/tledit.json")::equals).count();
	}

	@Test
	public void headerMenuAndContactProfile() {
		ChatallActivity chat = startChat();
		chat.findViewById(R.id.av1).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// Menu item 1 sends a report, which the screen confirms with a toast.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
		assertEquals("گزارش شما ارسال شد", ShadowToast.getTextOfLatestToast());
		chat.findViewById(R.id.linear2).performClick();
		assertEquals("ProfchatActivity", startedScreen());
		// Tapping the header stores the contact's id and name in dataop for the profile screen.
		assertEquals("5002", get("dataop", "idk"));
		assertEquals("سارا", get("dataop", "namk"));
	}
}
