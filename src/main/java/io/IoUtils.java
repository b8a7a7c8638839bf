package io;

import android.database.Cursor;

public final class IoUtils {
    /**
     * Closes a cursor that may be null.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
