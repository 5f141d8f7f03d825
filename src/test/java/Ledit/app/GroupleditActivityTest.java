/*
 * Tests the main screen GroupleditActivity. startWithPosts waits for the three seeded posts, and
 * chatList for the three chats of user 5001. Each test taps a tab or button, then checks the
 * started screen or link through startedScreen and started and the preferences left for it.
 * Because started consumes intents in order, a test reads them in the order the taps happened.
 */
package Ledit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;

public class GroupleditActivityTest extends AppTestBase {

	private GroupleditActivity startWithPosts() {
		GroupleditActivity main = start(GroupleditActivity.class);
		GridView grid = main.findViewById(R.id.gridview1);
		waitFor("the posts grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		return main;
	}

	/** The chat list, once the backend's three chats are in it. */
	private ListView chatList(GroupleditActivity main) {
		ListView chats = main.findViewById(R.id.listview1);
		waitFor("the chat list", () -> chats.getAdapter() != null && chats.getAdapter().getCount() == 3);
		return chats;
	}

	@Test
	public void startShowsPostsNewsAndBannersFromTheBackend() {
		GroupleditActivity main = startWithPosts();
		// The request log shows which endpoints the screen called during start.
		assertTrue(backend.requests().contains("shield.litebase.ir /filter_V1xPBo5ZHo.php"));
		// The ticker swaps between texts on a timer, so either text is accepted, depending on when
		// the check runs.
		waitFor("the news ticker", () -> text(main, R.id.textview58).startsWith("به لدیت") || text(main, R.id.textview58).startsWith("نسخه"));
		waitFor("the promo buttons", () -> text(main, R.id.p11).equals("کانال لدیت"));
		assertEquals("پشتیبانی", text(main, R.id.p22));
		assertTrue(backend.requests().contains("shield.litebase.ir /filter_Ban6117Lst.php"));
		waitFor("the chat list", () -> ((ListView) main.findViewById(R.id.listview1)).getAdapter() != null);
	}

	@Test
	public void vitrinPostOpensThePictureOrTheVideoScreen() {
		GroupleditActivity main = startWithPosts();
		// linear12 opens the posts tab, and linear2 holds its grid.
		main.findViewById(R.id.linear12).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.linear2).getVisibility());
		GridView grid = main.findViewById(R.id.gridview1);
		row(grid, 0).performClick();
		assertEquals("NamapostActivity", startedScreen());
		// Before opening a picture post, its text is saved in datasend for the next screen.
		assertEquals("غروب دریا", get("datasend", "tex"));
		row(grid, 1).performClick();
		assertEquals("VideoActivity", startedScreen());
		// A video post stores its file path in textv; only the end is checked since the host part
		// comes from the backend.
		assertTrue(get("textv", "videov").endsWith("seed-trip.mp4"));
	}

	@Test
	public void messengerListsTheUsersChatsAndEachKindOpensItsScreen() {
		GroupleditActivity main = startWithPosts();
		// linear36 opens the messenger tab, and linear35 holds its list.
		main.findViewById(R.id.linear36).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.linear35).getVisibility());
		ListView chats = chatList(main);
		// The rows are in order: the private chat, the group, then the channel.
		assertEquals("اخبار لدیت", text(row(chats, 2), R.id.textview2));
		row(chats, 0).findViewById(R.id.linear1).performClick();
		assertEquals("ChatallActivity", startedScreen());
		assertEquals("5001", get("cid", "cid"));
		// iu becomes 1 for a private chat, which tells the other screens what kind of chat is
		// open.
		assertEquals("1", get("iu", "iu"));
		row(chats, 1).findViewById(R.id.linear1).performClick();
		assertEquals("GrupActivity", startedScreen());
		assertEquals("گروه لدیت", get("cnam", "cnamg"));
		row(chats, 2).findViewById(R.id.linear1).performClick();
		assertEquals("ChatcActivity", startedScreen());
		assertEquals("ch-news", get("qc", "chc"));
	}

	@Test
	public void chatListHidesRowsThatAreNotTheSavedUsers() {
		// Another user's id is saved before the screen starts, so row 0 is hidden.
		put("savekod", "si", "5002");
		GroupleditActivity main = startWithPosts();
		ListView chats = chatList(main);
		View hidden = row(chats, 0);
		assertEquals(View.GONE, hidden.findViewById(R.id.linear1).getVisibility());
		put("savekod", "si", "5001");
		// Handing the hidden row back as the reused view checks that the adapter sets visibility
		// both ways, not only to GONE.
		View reused = chats.getAdapter().getView(0, hidden, chats);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.linear1).getVisibility());
	}

	@Test
	public void firstTimeUserGetsASavedMessagesRow() {
		signIn("5009");
		start(GroupleditActivity.class);
		// A user with no chat row gets one created on start; the wait polls the backend until it
		// has arrived.
		waitFor("the saved-messages row", () -> backend.rows("chats").stream().anyMatch(r -> "5009".equals(r.get("ID"))));
		// Index 4 is the row added after the seeded ones; its name comes from the name preference
		// signIn wrote.
		Map<String, String> row = backend.rows("chats").get(4);
		assertEquals("شخصی", row.get("n"));
		assertEquals("مینا", row.get("name"));
	}

	@Test
	public void reelsShowVideoPostsToCopyShareAndOpen() {
		GroupleditActivity main = startWithPosts();
		main.findViewById(R.id.linear100).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.linear102).getVisibility());
		ListView reels = main.findViewById(R.id.listview2);
		waitFor("the reels", () -> reels.getAdapter() != null && reels.getAdapter().getCount() == 3);
		// Row 0 is not a video, so its video layout linear19 is gone.
		assertEquals(View.GONE, row(reels, 0).findViewById(R.id.linear19).getVisibility());
		View video = row(reels, 1);
		assertEquals(View.VISIBLE, video.findViewById(R.id.linear19).getVisibility());
		video.findViewById(R.id.copy_icon).performClick();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("ویدیوی سفر به کوه", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		video.findViewById(R.id.imageview8).performClick();
		Intent share = started();
		// Sharing starts a chooser around a send intent that carries the post's text.
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("ویدیوی سفر به کوه", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		video.findViewById(R.id.imageview10).performClick();
		assertEquals("VideoActivity", startedScreen());
	}

	@Test
	public void homeBannersAndPromoButtonsOpenTheirLinksAndTheTickerSwaps() {
		GroupleditActivity main = startWithPosts();
		main.findViewById(R.id.linear36).performClick();
		// Opening a chat first leaves ChatallActivity as the next started intent, which must be
		// read before the banner's link.
		row(chatList(main), 0).findViewById(R.id.linear1).performClick();
		assertEquals("ChatallActivity", startedScreen());
		main.findViewById(R.id.linear22).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.linear23).getVisibility());
		waitFor("the banner", () -> main.findViewById(R.id.cardview1).getVisibility() == View.VISIBLE && text(main, R.id.p22).equals("پشتیبانی"));
		main.findViewById(R.id.imageview23).performClick();
		Intent banner = started();
		assertEquals("http://home.example/", banner.getDataString());
		// A link has no component, so it opens through ACTION_VIEW in another app, not a screen of
		// this app.
		assertNull(banner.getComponent());
		main.findViewById(R.id.p1).performClick();
		assertEquals("http://home.example/", started().getDataString());
		waitFor("the ticker's second text", () -> text(main, R.id.textview58).equals("نسخه جدید منتشر شد"));
	}

	@Test
	public void bannedUserIsSentToTheBanScreen() {
		signIn("6666");
		GroupleditActivity main = start(GroupleditActivity.class);
		// A banned user makes the screen finish and start BanActivity, after other screens it may
		// have started.
		waitFor("the ban screen", main::isFinishing);
		assertEquals("yes", get("banop", "banop"));
		String screen = startedScreen();
		// Earlier started intents are skipped until BanActivity, or until none are left.
		while (screen != null && !screen.equals("BanActivity")) {
			screen = startedScreen();
		}
		assertEquals("BanActivity", screen);
	}

	@Test
	public void notBannedUserStays() {
		GroupleditActivity main = startWithPosts();
		waitFor("the ban list", () -> backend.requests().contains("shield.litebase.ir /filter_Ban6117Lst.php"));
		long answered = System.currentTimeMillis() + 1000;
		// One real second after the ban list is asked for lets its answer arrive, so a missed ban
		// would show here.
		waitFor("the ban list's answer", () -> System.currentTimeMillis() > answered);
		assertTrue(!main.isFinishing());
		assertEquals("", get("banop", "banop"));
	}

	@Test
	public void buttonsOpenTheirScreensAndLinks() {
		GroupleditActivity main = startWithPosts();
		int[] buttons = {R.id.imageview40, R.id.imageview18, R.id.imageview32, R.id._fab, R.id.linear9, R.id.cbh, R.id.linear109, R.id.menu_img};
		// Each entry is the screen that the button at the same index in buttons opens; both arrays
		// must stay the same length.
		String[] screens = {"SearActivity", "VipActivity", "MoshtarakActivity", "MoshtarakActivity", "HoshmActivity", "ApirandomActivity", "BothActivity", "SettingActivity"};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i], startedScreen());
		}
		// One of the buttons above sets pak to "1" on its way.
		assertEquals("1", get("pak", "pak"));
		main.findViewById(R.id.linear13).performClick();
		assertEquals("WeiwaboutActivity", startedScreen());
		main.findViewById(R.id.imageview12).performClick();
		Intent link = started();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://home.example", link.getDataString());
		main.findViewById(R.id.linear110).performClick();
		assertEquals("https://panel.example/", started().getDataString());
	}

	@Test
	public void unreachableBackendShowsTheCachedPosts() {
		// A cached list with one post is stored before start, as the screen would have left it
		// earlier.
		put("tren", "tren", "[{\"ID\":\"5002\",\"name\":\"سارا\",\"text\":\"پست ذخیره شده\",\"taim\":\"\",\"img\":\"\",\"prof\":\"\",\"tik\":\"\"}]");
		backend.setOffline(true);
		GroupleditActivity main = start(GroupleditActivity.class);
		GridView grid = main.findViewById(R.id.gridview1);
		main.findViewById(R.id.linear12).performClick();
		waitFor("the cached posts", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		// The cached post is not among the backend's posts, so a grid of 1 can only have come from
		// the cache.
		assertNull(backend.rows("posts").stream().filter(r -> "پست ذخیره شده".equals(r.get("text"))).findFirst().orElse(null));
	}
}
