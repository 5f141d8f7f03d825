/*
 * Static helpers for screens: a short Toast, forcing the soft keyboard, and a whole random number
 * between two bounds.
 */
package Ledit.app;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Random;

public class SketchwareUtil {

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showKeyboard(Context context) {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput switches the keyboard's state, so it has effect only while the keyboard
		// is hidden.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public static int getRandom(int min, int max) {
		Random random = new Random();
		// Both bounds are inclusive: getRandom(1, 3) calls nextInt(3) and adds 1, giving 1, 2 or
		// 3. max below min makes nextInt throw IllegalArgumentException.
		return random.nextInt(max - min + 1) + min;
	}
}
