/*
 * Task that, when executed, asks the MainActivity fixed at construction to open its converted PDF
 * files.
 */
package app.listeners;

import com.zendazo.cppviewer.activities.MainActivity;

import tasks.ActivityTask;

public final class ActivityActionTask extends ActivityTask
{
    public final MainActivity activity;

    public ActivityActionTask(MainActivity parent)
    {
        this.activity = parent;
    }

    @Override
    public void execute() {
        activity.openConvertedPdfFiles();
    }
}
