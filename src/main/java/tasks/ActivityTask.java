package tasks;

import com.nabinbhandari.android.permissions.PermissionHandler;

// A task that runs once the permissions it waits for are granted
public abstract class ActivityTask extends PermissionHandler {
    public abstract void execute();

    @Override
    public void onGranted() {
        execute();
    }
}
