/*
 * Lets the user pick a PDF to view. On Q and later it uses the system document picker through
 * pdfPickerLauncher, whose result is handled elsewhere. Earlier versions use the in-app
 * FileChooser rooted at external storage and filtered to PDFs. A choice made in the FileChooser
 * opens by path through FileSelectedListener.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.zendazo.cppviewer.activities.ConvertedPdfFilesActivity;

// This listener handles the open PDF action for both API versions...
public final class OpenPdfClickListener implements View.OnClickListener {

    public final ConvertedPdfFilesActivity activity;

    public OpenPdfClickListener(ConvertedPdfFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // Only documents of type application/pdf are offered, and CATEGORY_OPENABLE limits
            // them to ones that can be opened as streams.
            intent.setType("application/pdf");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setFlags(intent.getFlags() | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.pdfPickerLauncher.launch(intent, null);
        } else {
            filechooser.FileChooser picker = new filechooser.FileChooser(activity);
            picker.setFolder(Environment.getExternalStorageDirectory().getAbsolutePath());
            picker.setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
            // The extension filter is "pdf", so the chooser lists PDF files along with the folders
            // needed to browse to them.
            picker.setFilter(false, false, "pdf");
            picker.C = true;
            picker.D = true;
            // The one shared styler instance right-aligns each row's text.
            picker.textStyler = RightAlignTextStyler.instance;
            picker.onFileSelectedListener = new FileSelectedListener(activity);
            // build() is called after every setting is applied and before show().
            picker.build();
            picker.show();
        }
    }
}
