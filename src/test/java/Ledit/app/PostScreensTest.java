/*
 * Drives the post, video, search and new-post screens by seeding stored values with put, clicking
 * views and reading back texts, the clipboard, started intents and the backend's recorded rows and
 * requests. Storage permissions are granted before every test, and a test that refuses them denies
 * again by itself. Media picking is faked by taking the next started-for-result intent and
 * answering it with a chosen Intent, so the app's result handler runs as it would after a real
 * picker.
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
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PostScreensTest extends AppTestBase {

	@Before
	public void grantStorage() {
		// Granted before each test because the media pickers and uploads below read files; the
		// refusal test denies READ again afterwards.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private String clipboard() {
		// Throws NullPointerException when nothing has been copied, since getPrimaryClip then
		// returns null.
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** Opens the new post's media picker and gives it the user's choice. */
	private void pickMedia(VipActivity vip, Intent picked) {
		vip.findViewById(R.id.imageview12).performClick();
		// Consumes the picker intent the click started; receiveResult then delivers the result
		// under the request code that intent was started with.
		Intent picker = shadowOf(vip).getNextStartedActivityForResult().intent;
		shadowOf(vip).receiveResult(picker, Activity.RESULT_OK, picked);
	}

	@Test
	public void postScreenShowsThePostAndCopiesItsText() {
		put("datasend", "tex", "غروب دریا");
		put("datasend", "nam", "سارا");
		put("datasend", "tai", "1403/09/01");
		put("datasend", "im", "https://storage.litebase.ir/files/seed-sea.png");
		put("datasend", "lot", "yes");
		// With lot set to yes the picture row imageview9 must be shown.
		NamapostActivity post = start(NamapostActivity.class);
		assertEquals("غروب دریا", text(post, R.id.textview3));
		assertEquals("سارا", text(post, R.id.textview2));
		assertEquals(View.VISIBLE, post.findViewById(R.id.imageview9).getVisibility());
		post.findViewById(R.id.copy_icon).performClick();
		assertEquals("غروب دریا", clipboard());
	}

	@Test
	public void videoScreenPlaysThePostAndCopiesItsText() {
		put("textv", "videov", "https://storage.litebase.ir/files/seed-trip.mp4");
		put("textv", "textv", "ویدیوی سفر به کوه");
		put("textv", "namev", "رضا");
		VideoActivity video = start(VideoActivity.class);
		assertEquals("https://storage.litebase.ir/files/seed-trip.mp4", shadowOf((VideoView) video.findViewById(R.id.videoview2)).getVideoURIString());
		assertEquals("رضا", text(video, R.id.textview2));
		video.findViewById(R.id.copy_icon).performClick();
		assertEquals("ویدیوی سفر به کوه", clipboard());
	}

	@Test
	public void searchListsOnlyCachedPostsWithTheQuery() {
		// The backend's post rows, cached as JSON in searchpos, are what the search filters.
		put("searchpos", "searchpos", new Gson().toJson(backend.rows("posts")));
		SearActivity search = start(SearActivity.class);
		ListView results = search.findViewById(R.id.listview1);
		waitFor("the cached posts", () -> results.getAdapter() != null);
		assertTrue(backend.requests().contains("home.example /"));
		((EditText) search.findViewById(R.id.edittext1)).setText("دریا");
		search.findViewById(R.id.imageview2).performClick();
		assertEquals(View.VISIBLE, results.getVisibility());
		// Idling the main looper lets the list lay out its rows, so getChildAt returns the current
		// rows.
		shadowOf(Looper.getMainLooper()).idle();
		// Rows are kept and hidden by visibility rather than removed: for this query the first row
		// matches, and for the next the first hides while the second shows.
		assertEquals(View.VISIBLE, results.getChildAt(0).findViewById(R.id.linear19).getVisibility());
		((EditText) search.findViewById(R.id.edittext1)).setText("کوه");
		search.findViewById(R.id.imageview2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, results.getChildAt(0).findViewById(R.id.linear19).getVisibility());
		assertEquals(View.VISIBLE, results.getChildAt(1).findViewById(R.id.linear19).getVisibility());
	}

	@Test
	public void searchOpensOfflineWithNothingCached() {
		assertOpensOfflineWithAnEmptyList(SearActivity.class);
	}

	@Test
	public void emptyOrPlaceholderQueryHidesTheList() {
		put("searchpos", "searchpos", new Gson().toJson(backend.rows("posts")));
		SearActivity search = start(SearActivity.class);
		ListView results = search.findViewById(R.id.listview1);
		// An empty or blank query, a lone dot and a zero-width non-joiner all count as no query;
		// each follows a real search, so a list left visible from that search would fail.
		for (String query : new String[] {"", " ", "  ", ".", "\u200c"}) {
			((EditText) search.findViewById(R.id.edittext1)).setText("دریا");
			search.findViewById(R.id.imageview2).performClick();
			((EditText) search.findViewById(R.id.edittext1)).setText(query);
			search.findViewById(R.id.imageview2).performClick();
			assertEquals("query [" + query + "]", View.GONE, results.getVisibility());
		}
	}

	@Test
	public void newPostIsUploadedCountedAndShownInTheVitrin() throws Exception {
		VipActivity vip = start(VipActivity.class);
		pickMedia(vip, new Intent().setData(Uri.fromFile(seedPicture("seed-garden.png"))));
		// The upload is done once textview19 holds the storage link.
		waitFor("the uploaded link", () -> text(vip, R.id.textview19).startsWith("https://storage.litebase.ir/files/"));
		String link = text(vip, R.id.textview19);
		vip.findViewById(R.id.textview18).performClick();
		assertEquals(View.VISIBLE, vip.findViewById(R.id.linear45).getVisibility());
		((EditText) vip.findViewById(R.id.edittext)).setText("باغ پاییزی");
		vip.findViewById(R.id.textview1).performClick();
		// The second check after another half second catches a count that would go past 1, as from
		// a doubled send.
		waitFor("the post count", () -> get("post", "post").equals("1"));
		long later = System.currentTimeMillis() + 500;
		waitFor("half a second more", () -> System.currentTimeMillis() > later);
		assertEquals("1", get("post", "post"));
		// Three posts are seeded, so the new one is row index 3, and the grid below expects 4.
		Map<String, String> sent = backend.rows("posts").get(3);
		assertEquals("باغ پاییزی", sent.get("text"));
		assertEquals(link, sent.get("img"));
		// 5001 is the signed-in user's id.
		assertEquals("5001", sent.get("ID"));
		int mainStarts = 0;
		// Drains every started intent; exactly one must target the main screen, so no repeated
		// navigation.
		for (Intent next = started(); next != null; next = started()) {
			mainStarts += next.getComponent() != null && next.getComponent().getClassName().equals(GroupleditActivity.class.getName()) ? 1 : 0;
		}
		assertEquals(1, mainStarts);
		GroupleditActivity main = start(GroupleditActivity.class);
		GridView grid = main.findViewById(R.id.gridview1);
		waitFor("the new post in the Vitrin", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
	}

	@Test
	public void severalPickedFilesUploadTheFirst() throws Exception {
		VipActivity vip = start(VipActivity.class);
		// The multi-file result must still upload, using the first file only.
		pickMedia(vip, severalFiles(seedPicture("seed-garden.png")));
		waitFor("the uploaded link", () -> text(vip, R.id.textview19).endsWith(".png"));
	}

	@Test
	public void refusedStorageIsAskedForOnceMoreAndNoFurther() {
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		VipActivity vip = start(VipActivity.class);
		// The returned count is how many permission requests were made and refused: the first and
		// one retry.
		assertEquals(2, refuseEveryPermissionRequest(vip));
	}

	@Test
	public void pictureIsUploadedToTheMediaHost() throws Exception {
		VipActivity vip = start(VipActivity.class);
		// Takes the temp directory from a temp file's parent so the picture carries a chosen name,
		// which is the name the media host stores it under.
		File picture = new File(File.createTempFile("dir", "").getParent(), "autumn.png");
		Files.write(picture.toPath(), backend.file("seed-garden.png"));
		vip.findViewById(R.id.imageview13).performClick();
		Intent picker = shadowOf(vip).getNextStartedActivityForResult().intent;
		shadowOf(vip).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitFor("the stored picture", () -> backend.file("autumn.png") != null);
		// The stored file must match the picked picture byte for byte.
		assertTrue(java.util.Arrays.equals(backend.file("seed-garden.png"), backend.file("autumn.png")));
	}
}
