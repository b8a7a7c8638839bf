/*
 * Runs as a permission task: ActivityTask calls execute once access is granted. execute shows a
 * file chooser rooted at external storage and filtered to C++ source and header extensions. For
 * the chosen file, a recent entry with its date and size text is stored through the view model,
 * and the viewer opens on its path.
 */
package app.listeners;

import android.os.Environment;

import com.zendazo.cppviewer.activities.MainActivity;

import java.text.SimpleDateFormat;

import data.CppEntity;
import files.FileSizeUtils;
import tasks.ActivityTask;

// Below API 29: once storage access is granted, picks a C++ file by path, stores it and opens it
public final class OpenFilePickerAction extends ActivityTask
{
    public final MainActivity activity;

    public OpenFilePickerAction(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void execute() {
        filechooser.FileChooser picker = new filechooser.FileChooser(activity);
        picker.setFolder(Environment.getExternalStorageDirectory().getAbsolutePath());
        picker.setFilter(false, false, "cpp", "cc", "cxx", "h", "hpp");
        picker.textStyler = RightAlignTextStyler.instance;
        picker.onFileSelectedListener = (path, file) -> {
            String date = new SimpleDateFormat("EEEE, MMM dd,yyyy").format(file.lastModified());
            // insert only queues the write on the view model's writer thread, so openViewer can
            // start before the row is stored.
            activity.viewModel.insert(new CppEntity(file.getName(), path, date, FileSizeUtils.formatSize(file.length())));
            activity.openViewer(path, null);
        };
        picker.build();
        picker.show();
    }
}
