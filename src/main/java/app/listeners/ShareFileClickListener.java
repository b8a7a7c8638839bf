/*
 * Handles the share button in the post-conversion dialog. It closes the dialog and offers the PDF
 * to other apps through a system chooser, using a content URI or a file URI depending on the API
 * level.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.zendazo.cppviewer.activities.CPPViewerActivity;

import java.io.File;

// This listener handles the share button click event
public final class ShareFileClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final CPPViewerActivity activity;
    public final File file;

    public ShareFileClickListener(AlertDialog dialog, CPPViewerActivity activity, File file) {
        this.dialog = dialog;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed first, so it does not stay behind the chooser.
        dialog.dismiss();

        // Generate the content URI (from Nougat on, use FileProvider)
        Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider
                .getUriForFile(activity, activity.getPackageName() + ".provider", file) : Uri.fromFile(file);

        // Create and start the share intent for the PDF
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser title here is a fixed string, while the menu share path reads it from a
        // string resource.
        activity.startActivity(Intent.createChooser(shareIntent, "Share via..."));
    }
}
