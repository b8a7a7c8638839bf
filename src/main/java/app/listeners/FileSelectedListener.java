package app.listeners;

import com.zendazo.cppviewer.activities.ConvertedPdfFilesActivity;

import java.io.File;

// This method will be called on any file selection from the list of files
public final class FileSelectedListener implements filechooser.FileChooser.OnFileSelectedListener {
    public final ConvertedPdfFilesActivity activity;

    public FileSelectedListener(ConvertedPdfFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFileSelected(final String path, File file) {
        // Only the path is forwarded, with no URI, to the same viewer entry the menu's open action
        // uses.
        activity.openPdfViewer(path, null);
    }
}
