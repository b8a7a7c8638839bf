/*
 * Handles the PDF picker result. For an OK result with a URI, it keeps persistable read access and
 * opens the viewer on that URI. A cancelled result, missing intent or missing URI is ignored.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zendazo.cppviewer.activities.ConvertedPdfFilesActivity;

// When our activity returns from file selection... Just handle the selected file
public final class PickDocumentResultListener implements ActivityResultCallback {
    public final ConvertedPdfFilesActivity activity;

    public PickDocumentResultListener(ConvertedPdfFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            Intent data = ( ( ActivityResult )result ).getData();
            if (data == null) return;
            Uri uriPdf = data.getData();
            if (uriPdf == null) return;
            // The persistable grant keeps read access to the picked PDF after this session ends.
            activity.getContentResolver().takePersistableUriPermission(uriPdf, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The path is null because the PDF is addressed only by its content URI.
            activity.openPdfViewer(null, uriPdf);
        }
    }
}
