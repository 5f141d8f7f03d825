/*
 * Turns a picked Uri into a path on the device. A file: Uri gives its own path, a content: Uri is
 * asked for its MediaStore DATA column, and every other case or failure gives null.
 */
package Ledit.app;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtil {

	/** The path of a file: Uri, the path that a content: Uri's provider gives, else null. */
	public static String convertUriToFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file: Uri already holds the path, so no provider lookup is needed.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equals(uri.getScheme())) {
			// The try-with-resources closes the cursor on every exit, including the early returns
			// inside it.
			try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
				// A null cursor or one with no rows skips this block and ends in the final return
				// null.
				if (cursor != null && cursor.moveToFirst()) {
					int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					// A provider without a DATA column reports index -1, which is caught here
					// instead of reaching getString.
					return column < 0 ? null : cursor.getString(column);
				}
			} catch (Exception e) {
				// Any provider error, such as a refused read, is turned into null rather than
				// thrown to the caller.
				return null;
			}
		}
		return null;
	}
}
