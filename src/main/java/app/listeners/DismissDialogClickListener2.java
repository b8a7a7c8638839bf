package app.listeners;

import android.view.View;

// Let's dismiss the dialog when user tap close button
public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final f.f_2 dialog;

    public DismissDialogClickListener2(f.f_2 dialog) {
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
