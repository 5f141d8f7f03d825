/*
 * Finds the launcher activity at run time from the manifest query rather than by name, so the run
 * follows whatever the manifest declares. After a fixed pause, start() reads the window's decor
 * view three ways: texts walks the visible tree for its strings, count reads the two lists'
 * adapters, and a forced 1080×1920 layout is drawn into a bitmap. Nothing is asserted, so the run
 * fails only when a step throws.
 */
package Ledit.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app under Robolectric as its host. It starts the backend stand-in, finds the
 * launcher screen through the manifest, starts it as a signed-in user, lets it run a few seconds,
 * then prints what the main screen shows and saves it as target/main-screen.png.
 * Run: mvn -q test -Dtest=LeditStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeditStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
		// Takes the first match; if the manifest declared no launcher for this package, get(0)
		// throws IndexOutOfBoundsException.
		Class<? extends Activity> screen = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity main = start(screen);
		long end = System.currentTimeMillis() + 4000;
		// The condition only turns true once four seconds of wall-clock time have passed, so this
		// wait works as a fixed pause.
		waitFor("a few seconds", () -> System.currentTimeMillis() > end);
		View root = main.getWindow().getDecorView();
		System.out.println("Launcher: " + screen.getSimpleName());
		System.out.println("Texts shown: " + texts(root, new StringBuilder()).toString().trim());
		System.out.println("Posts listed: " + count(main.findViewById(R.id.gridview1)));
		System.out.println("Chats listed: " + count(main.findViewById(R.id.listview1)));
		// Measuring and laying out at the bitmap's exact size gives the decor view the bounds that
		// draw fills, whatever size it had before.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory, so the target folder must already exist
		// or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/main-screen.png");
	}

	/**
	 * A null view fails both instanceof checks, so a missing id, another kind of view or an
	 * adapter not yet set all count as 0.
	 */
	private static int count(View list) {
		if (list instanceof GridView || list instanceof ListView) {
			android.widget.Adapter adapter = ((android.widget.AdapterView<?>) list).getAdapter();
			return adapter == null ? 0 : adapter.getCount();
		}
		return 0;
	}

	/**
	 * Depth-first in child order; a view that is INVISIBLE or GONE cuts off its whole subtree.
	 * Texts "a" and "b" give " | a | b", which trim() in start() turns into "| a | b".
	 */
	private static StringBuilder texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}
}
