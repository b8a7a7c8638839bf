/*
 * Handles the result of the system document picker. When the result is OK and carries a URI, it
 * gathers the display name, a size text and a last-modified date text, and stores them as a
 * CppEntity through the activity's view model. It then keeps persistable read access to the URI
 * and opens the viewer on it. A missing intent or URI ends the callback with nothing recorded, and
 * any exception is rethrown unchanged through sneakyThrow.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zendazo.cppviewer.activities.MainActivity;

import data.CppEntity;
import files.FileNameUtils;
import files.FileSizeUtils;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Objects;

// This method will be called, when we return from the file picker activity
public final class DocumentPickedResultListener implements ActivityResultCallback {

    public final MainActivity activity;

    public DocumentPickedResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Any Throwable from the resolver calls below, checked or not, reaches sneakyThrow at the
        // end, so this callback needs no throws clause for IOException.
        try {
            // A cancelled picker does not return RESULT_OK, so nothing is stored or opened.
            if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                // Whenever the app returns with an-okay result-code...
                Intent data = ( ( ActivityResult ) result ).getData();

                // First check if we have a valid intent object.
                if (data == null) return;
                // And then obtain the data_
                Uri documentUri = data.getData();

                // Exit early if we have no valid data_
                if (documentUri == null) return;

                String fileName = FileNameUtils.getFileName(documentUri, activity);

                // Fetch the file-size from the content resolver
                ContentResolver contentResolver = activity.getContentResolver();
                // fileSize stays null when there is no resolver or no stream, and requireNonNull
                // below then throws NullPointerException.
                InputStream is = contentResolver == null ? null : contentResolver.openInputStream(documentUri);
                Long fileSize = is == null ? null : (long) is.available();
                if (is != null) is.close();
                Objects.requireNonNull(fileSize);
                String sizeText = FileSizeUtils.formatSize(fileSize);

                // Query the content resolver for the last modified time
                Long lastModified;
                // A null projection asks for every column of the document row, including the
                // last-modified column read below.
                Cursor cursor = activity.getContentResolver().query(documentUri, null, null, null, null);
                if (cursor == null) {
                    lastModified = null;
                } else {
                    long modified;
                    try {
                        try {
                            // If the column is missing or the cursor is empty, the catch stores 0,
                            // so the date text shows the epoch instant instead of failing.
                            int colIndex = cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_LAST_MODIFIED);
                            cursor.moveToFirst();
                            modified = cursor.getLong(colIndex);
                        } catch (Exception e) {
                            modified = 0;
                        }
                        lastModified = modified;
                    } finally {
                        // The finally block closes the cursor even when reading throws.
                        cursor.close();
                    }
                }
                // lastModified is null only when the query returned no cursor, and then this
                // throws.
                Objects.requireNonNull(lastModified);

                // Format the date
                final SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMM dd,yyyy");
                // SimpleDateFormat.format(Object) takes the Long as milliseconds since the epoch.
                String dateText = formatter.format(lastModified);

                String uriString = documentUri.toString();

                CppEntity cppEntity = new CppEntity(fileName, uriString, dateText, sizeText);
                // The entity is inserted before the viewer opens, so the document is recorded even
                // if viewing later fails.
                activity.viewModel.insert(cppEntity);

                // A persistable grant lets the stored uriString be opened again after the app
                // restarts.
                activity.getContentResolver().takePersistableUriPermission(documentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.openViewer(null, documentUri);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unwrapped, and
        // the RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
