/*
 * Acts on the popup menu choices for one converted PDF entry: show details, open, share or delete.
 * Each branch works from the model's file, path and display strings. The delete branch also edits
 * the activity's pdfFiles list and refreshes its adapter. An id that matches no branch does
 * nothing, and the click still counts as handled.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.zendazo.cppviewer.R;
import com.zendazo.cppviewer.activities.ConvertedPdfFilesActivity;

import models.PdfFileItem;

import java.io.File;

// Handles the popup menu item click events...
public final class FileItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ConvertedPdfFilesActivity activity;
    public final PdfFileItem model;

    public FileItemMenuListener(ConvertedPdfFilesActivity activity, PdfFileItem model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // The details dialog shows the stored path, size and last-modified strings exactly as the
        // model holds them.
        if (id == R.id.nav_fileDetail) {
            // The layout is inflated with no parent because the dialog attaches it through
            // setView.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_file_detail, null);
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();

            TextView tvFilePath = view.findViewById(R.id.tvFilePath);
            TextView tvFileSize = view.findViewById(R.id.tvFileSize);
            TextView tvFileLastModified = view.findViewById(R.id.tvFileLastModified);
            ImageView btnClose = view.findViewById(R.id.imgCloseDialog);

            // The listener keeps this dialog instance, so the close icon dismisses exactly the
            // dialog it belongs to.
            btnClose.setOnClickListener(new CloseFileDetailClickListener(dialog));
            tvFilePath.setText(model.path);
            tvFileSize.setText(model.size);
            tvFileLastModified.setText(model.lastModified);

            dialog.show();
        } else if (id == R.id.nav_open) {
            // The viewer gets a path and a null URI because a local file is being opened.
            activity.openPdfViewer(model.path, null);
        } else if (id == R.id.nav_Share) {
            Uri uri;
            File file = model.file;

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // From Nougat on, use FileProvider...
                String authority = activity.getPackageName() + ".provider";
                uri = FileProvider.getUriForFile(activity, authority, file);
            } else {
                uri = Uri.fromFile(file);
            }

            // Create and start the share intent for the PDF
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");
            // The read grant lets the receiving app open the content URI.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.str_share_via)));
        } else if (id == R.id.nav_deleteFile) {
            // Delete the selected file
            if (model.file.exists()) {
                // The file is deleted and the entry removed only when the file still exists. The
                // adapter refresh and empty-state update keep the list in step with pdfFiles.
                model.file.delete();
                activity.pdfFiles.remove(model);
                activity.adapter.notifyDataSetChanged();
                activity.updateEmptyState();
            }
        }
        // Returning true marks the menu click as consumed.
        return true;
    }
}
