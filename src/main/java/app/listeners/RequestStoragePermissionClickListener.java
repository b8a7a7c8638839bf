/*
 * Opens the converted-PDF list. On Q and later it opens directly. Earlier versions first check
 * READ_EXTERNAL_STORAGE and pass ActivityActionTask as the handler.
 */
package app.listeners;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.zendazo.cppviewer.activities.MainActivity;
import com.nabinbhandari.android.permissions.Permissions;

// This listener handles the button's click event.
public final class RequestStoragePermissionClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RequestStoragePermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.openConvertedPdfFiles();
        } else {
            // Request storage permission
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
            // Only read permission is requested here, unlike the C++ picker, which asks for write
            // as well.
            Permissions.check(activity, perms, null, null, new ActivityActionTask(activity));
        }
    }
}
