/*
 * Runnable that GeneratePdfCoroutine posts to the UI thread once the PDF is written. It closes the
 * activity's loading dialog, then shows a dialog with the file path, a close icon and a share
 * button. The share button's listener gets the same dialog, file and activity.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zendazo.cppviewer.R;
import com.zendazo.cppviewer.activities.CPPViewerActivity;

import java.io.File;

// This module shows the dialog box with share PDF option... After successful conversion
public final class ShowShareDialogTask implements Runnable {
    public final CPPViewerActivity activity;
    public final File file;

    public ShowShareDialogTask(CPPViewerActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        // The loading dialog is dismissed before the result dialog appears, so the two never
        // overlap.
        activity.loadingDialog.dismiss();
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_share_pdf_dialog, null);
        TextView tvMsg = view.findViewById(R.id.tvDialogMsg);
        Button btnShareFile = view.findViewById(R.id.btnShare);
        ImageView imgClose = view.findViewById(R.id.imgCloseDialog);

        // The layout is inflated with no parent and attached to the dialog through setView.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        // The dialog stays non-cancelable. It closes through the close icon or the share
        // button's listener.
        dialog.setCancelable(false);

        // The message shows the full path, for example "Path =
        // /storage/emulated/0/Documents/<app_name>/main.pdf" on versions before Q.
        tvMsg.setText("Path = " + file.getAbsolutePath());
        imgClose.setOnClickListener(new DismissDialogClickListener(dialog));
        // The share listener also dismisses this dialog before opening the chooser.
        btnShareFile.setOnClickListener(new ShareFileClickListener(dialog, activity, file));

        dialog.show();
    }
}
