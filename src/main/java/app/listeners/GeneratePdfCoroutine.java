/*
 * Writes the given text into a PDF named after fileName in the app's Documents subfolder, under a
 * centred title line. When the file is written, it posts ShowShareDialogTask to the UI thread with
 * the finished file. That makes createPdf usable from a background thread.
 */
package app.listeners;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.zendazo.cppviewer.R;
import com.zendazo.cppviewer.activities.CPPViewerActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

// Writes the C++ code into a PDF file in the documents folder, then shows the share dialog
public final class GeneratePdfCoroutine {

    public final CPPViewerActivity activity;
    public final String fileName;
    public final String contentText;

    public GeneratePdfCoroutine(CPPViewerActivity activity, String fileName, String contentText) {
        this.activity = activity;
        this.fileName = fileName;
        this.contentText = contentText;
    }

    /**
     * From Q on, the folder is Documents/<app_name> inside the app's own external files directory,
     * which needs no storage permission. Earlier versions use Documents/<app_name> in shared
     * public storage.
     */
    public static File documentsFolder(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)), context.getString(R.string.app_name)) : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), context.getString(R.string.app_name));
    }

    public final void createPdf() {
        try {
            File folder = documentsFolder(activity);
            // mkdirs also creates any missing parent folders.
            if(!folder.exists()) folder.mkdirs();
            // For a fileName of "main" the output is main.pdf, and FileOutputStream overwrites an
            // existing file with that name.
            File pdfFile = new File(folder, fileName + ".pdf");
            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile.getAbsolutePath());
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            Document document = new Document();
            // The writer must be bound to the document before open(), or nothing reaches the
            // stream.
            PdfWriter.getInstance(document, bufferedOutputStream);
            document.open();
            // The title is bold 22-point Helvetica, centred, with 10 points of space before it and
            // 22 after.
            Paragraph title = new Paragraph("Created by: CPP Viewer", FontFactory.getFont(FontFactory.HELVETICA_BOLD, 22f));
            title.setAlignment(Element.ALIGN_CENTER);
            title.setSpacingBefore(10f);
            title.setSpacingAfter(22f);
            document.add(title);
            // The body text uses the default font, indented 10 points on each side.
            Paragraph paragraph = new Paragraph(contentText);
            paragraph.setIndentationLeft(10f);
            paragraph.setIndentationRight(10f);
            document.add(paragraph);
            document.close();
            // The share dialog is posted only after close() has completed the PDF, so the path it
            // shows points to a finished file.
            activity.runOnUiThread(new ShowShareDialogTask(activity, pdfFile));
        } catch (Throwable throwable) {
            // On failure the exception is rethrown unchanged and no share dialog is posted.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original checked exception propagates as is.
        throw (T) thrown;
    }
}
