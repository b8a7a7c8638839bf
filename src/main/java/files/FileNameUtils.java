/*
 * Turns a URI into a file name for display.
 */
package files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

import io.IoUtils;

public final class FileNameUtils {
    /**
     * The display name that the content resolver gives a content URI, else the file's own name.
     */
    public static String getFileName(Uri uri, Context context) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) {
                        return name;
                    }
                }
            } finally {
                // Runs on every exit, including the early return.
                IoUtils.closeQuietly(cursor);
            }
        }
        return new File(uri.getPath()).getName();
    }
}
