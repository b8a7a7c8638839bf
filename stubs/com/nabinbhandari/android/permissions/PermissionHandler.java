// Stand-in for the permissions library's handler type; that library isn't served.
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {
    /** Called once every permission asked for is granted. */
    public abstract void onGranted();
}
