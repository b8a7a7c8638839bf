package app.listeners;

import android.os.Environment;

import com.zendazo.cppviewer.activities.MainActivity;

import java.text.SimpleDateFormat;

import data.CppEntity;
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
        k7.e_2 picker = new k7.e_2(activity);
        picker.g(Environment.getExternalStorageDirectory().getAbsolutePath());
        picker.f(false, false, "cpp", "cc", "cxx", "h", "hpp");
        picker.F = RightAlignTextStyler.instance;
        picker.u = (path, file) -> {
            String date = new SimpleDateFormat("EEEE, MMM dd,yyyy").format(file.lastModified());
            activity.viewModel.insert(new CppEntity(file.getName(), path, date, a0.a_2.e(file.length())));
            activity.openViewer(path, null);
        };
        picker.a();
        picker.d();
    }
}
