// Stand-in for the permissions library, which isn't served: asks the system for the permissions
// not yet granted and tells the handler once all are.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class Permissions {
    private static int requests;

    /**
     * Rationale and options are ignored here, and a denial tells the handler nothing, unlike the
     * library, which can show the rationale and report denial.
     */
    public static void check(Context context, String[] permissions, String rationale, Object options, PermissionHandler handler) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register("permissions" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), results -> {
                    launcher[0].unregister();
                    if (!results.containsValue(false)) {
                        handler.onGranted();
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
