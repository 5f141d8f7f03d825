/*
 * Tests the channel screen ChatcActivity and the group screen GrupActivity. Each helper writes the
 * preferences that a chat-list row leaves, starts the screen and waits for the backend's two
 * seeded entries. The tests then check which rows show as the user's own, send through the shared
 * send helper, and look at the backend's channel or group rows to see whether a write happened.
 */
package Ledit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ChannelAndGroupTest extends AppTestBase {

	/** As the chat list's channel row leaves them. */
	private ChatcActivity openChannel(String owner) {
		put("qc", "namec", "اخبار لدیت");
		put("qc", "IDc", owner);
		put("qc", "profc", "");
		put("qc", "tikc", "yes");
		put("qc", "chc", "ch-news");
		// iu is 3 for a channel, 2 for a group and 1 for a private chat, the same values the chat
		// list sets.
		put("iu", "iu", "3");
		ChatcActivity channel = start(ChatcActivity.class);
		ListView posts = channel.findViewById(R.id.listview13);
		// The seed holds two posts for this channel, so waiting for exactly 2 shows the first load
		// is done.
		waitFor("the channel's posts", () -> posts.getAdapter() != null && posts.getAdapter().getCount() == 2);
		return channel;
	}

	/** As the chat list's group row leaves them. */
	private GrupActivity openGroup() {
		put("cnam", "cnamg", "گروه لدیت");
		put("cid", "cidg", "5001");
		put("cprof", "cprofg", "");
		put("iu", "iu", "2");
		GrupActivity group = start(GrupActivity.class);
		ListView messages = group.findViewById(R.id.listview13);
		waitFor("the group's messages", () -> messages.getAdapter() != null && messages.getAdapter().getCount() == 2);
		return group;
	}

	private void send(android.app.Activity screen, String text) {
		((EditText) screen.findViewById(R.id.edittext1)).setText(text);
		// The send button must be visible once text is entered; the check fails early if the
		// screen kept it hidden.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.Arsal).getVisibility());
		screen.findViewById(R.id.Arsal).performClick();
	}

	@Test
	public void channelShowsItsOwnPostsAndItsOwnerPostsToIt() {
		ChatcActivity channel = openChannel("5001");
		assertEquals("اخبار لدیت", text(channel, R.id.textview1));
		ListView posts = channel.findViewById(R.id.listview13);
		// linear1 is the layout of a row by the signed-in user: visible on the owner's first post,
		// gone on the second.
		assertEquals(View.VISIBLE, row(posts, 0).findViewById(R.id.linear1).getVisibility());
		assertEquals("خبر اول کانال", text(row(posts, 0), R.id.text1));
		assertEquals(View.GONE, row(posts, 1).findViewById(R.id.linear1).getVisibility());
		assertTrue(channel.findViewById(R.id.edittext1).isShown());
		send(channel, "خبر دوم");
		waitFor("the new post in the list", () -> posts.getAdapter().getCount() == 3);
		List<Map<String, String>> rows = backend.rows("channel");
		// The new post is the third row (index 2) and carries the channel code that openChannel
		// stored.
		assertEquals("ch-news", rows.get(2).get("chan"));
		assertEquals(View.VISIBLE, row(posts, 2).findViewById(R.id.linear1).getVisibility());
	}

	@Test
	public void channelPostThatFailsTellsTheOwner() {
		ChatcActivity channel = openChannel("5001");
		// From here the notification sound fails to play; the screen then shows an error toast,
		// and the row count staying at 2 shows nothing was written.
		ShadowMediaPlayer.addException(DataSource.toDataSource(context, Settings.System.DEFAULT_NOTIFICATION_URI), new RuntimeException("no sound"));
		send(channel, "خبر دوم");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("مشکل در ارسال"));
		assertEquals(2, backend.rows("channel").size());
	}

	@Test
	public void channelOfAnotherOwnerHidesTheSendBar() {
		// The owner 5004 is not the signed-in 5001, so the send bar is hidden and the view l is
		// shown instead.
		ChatcActivity channel = openChannel("5004");
		assertTrue(!channel.findViewById(R.id.edittext1).isShown());
		assertEquals(View.VISIBLE, channel.findViewById(R.id.l).getVisibility());
	}

	@Test
	public void groupShowsItsMessagesAndSendsOne() {
		GrupActivity group = openGroup();
		ListView messages = group.findViewById(R.id.listview13);
		View fromSara = row(messages, 0);
		assertEquals("سلام به همه", text(fromSara, R.id.text2));
		assertEquals(View.GONE, fromSara.findViewById(R.id.linear1).getVisibility());
		assertEquals(View.VISIBLE, fromSara.findViewById(R.id.linear7).getVisibility());
		// Measured at up to 1080 px wide; a height of 0 shows the row's image view takes no space
		// when the message has no picture.
		fromSara.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
		assertEquals(0, fromSara.findViewById(R.id.imageview).getMeasuredHeight());
		View ofAnotherGroup = row(messages, 1);
		// Row 1 belongs to a different group, so both the own-message and the others' layout stay
		// gone.
		assertEquals(View.GONE, ofAnotherGroup.findViewById(R.id.linear1).getVisibility());
		assertEquals(View.GONE, ofAnotherGroup.findViewById(R.id.linear7).getVisibility());
		send(group, "سلام از مینا");
		waitFor("the sent message in the list", () -> messages.getAdapter().getCount() == 3);
		Map<String, String> sent = backend.rows("group").get(2);
		assertEquals("گروه لدیت", sent.get("namg"));
		assertEquals("5001", sent.get("sh"));
		assertEquals(View.VISIBLE, row(messages, 2).findViewById(R.id.linear1).getVisibility());
		// Sending leaves the saved user id as it was.
		assertEquals("5001", get("savekod", "si"));
	}

	@Test
	public void bannedWordInAGroupSendsTheUserToTheBanScreen() {
		GrupActivity group = openGroup();
		// The text contains a word the screen bans, so the screen opens BanActivity, finishes, and
		// writes no third row.
		send(group, "یک باگ پیدا کردم");
		assertEquals("BanActivity", startedScreen());
		assertTrue(group.isFinishing());
		assertEquals(2, backend.rows("group").size());
	}
}
