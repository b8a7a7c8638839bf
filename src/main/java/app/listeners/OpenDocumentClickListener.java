/*
 * Starts choosing a C/C++ source file. On Q and later it launches the system document picker
 * through the activity's filePickerLauncher, limited to two source MIME types. Earlier versions
 * first run a storage permission check and pass OpenFilePickerAction to it as the handler.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.zendazo.cppviewer.activities.MainActivity;
import com.nabinbhandari.android.permissions.Permissions;

// Open cpp button click listener
public final class OpenDocumentClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenDocumentClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Prepare the mime types
            final String cppMimeTypeH = "text/x-csrc";
            final String cppMimeTypeCpp = "text/x-c++src";

            // Configure the file picker intent
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // setType sets only one type, so EXTRA_MIME_TYPES widens the accepted set to both
            // header and C++ source types.
            intent.setType(cppMimeTypeCpp);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{cppMimeTypeH, cppMimeTypeCpp});
            // OR-ing keeps any flags already set on the intent.
            intent.setFlags(intent.getFlags() | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Fire the launcher
            activity.filePickerLauncher.launch(intent, null);
        } else {
            // Request the necessary permissions
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            // Both write and read storage permissions are requested together before
            // OpenFilePickerAction is handed to the check.
            Permissions.check(activity, perms, null, null, new OpenFilePickerAction(activity));
        }
    }
}
