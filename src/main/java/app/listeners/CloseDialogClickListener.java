/*
 * Click handler that dismisses the AlertDialog given at construction. The null check on the dialog
 * runs first, so a null dialog throws instead of being skipped.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CloseDialogClickListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public CloseDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        dialog.dismiss();
    }
}
