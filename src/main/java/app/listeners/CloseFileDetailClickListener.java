package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Let's dismiss the dialog when user tap close button
public final class CloseFileDetailClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseFileDetailClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the file-detail dialog when its close icon is tapped.
     */
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
