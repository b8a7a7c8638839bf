package app.listeners;

import android.os.Build;
import android.os.Environment;

import b6.g0_2;

import com.zendazo.cppviewer.R;
import com.zendazo.cppviewer.activities.CPPViewerActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

// Writes the C++ code into a PDF file in the documents folder, then shows the share dialog
@t7.e_2(c = "com.zendazo.cppviewer.activities.CPPViewerActivity$generatePDFFromCPP$1", f = "CPPViewerActivity.kt", l = {}, m = "invokeSuspend")
public final class GeneratePdfCoroutine extends t7.h_2 implements x7.p {

    public final CPPViewerActivity activity;
    public final String fileName;
    public final String contentText;

    public GeneratePdfCoroutine(CPPViewerActivity activity, String fileName, String contentText, r7.d_2<? super GeneratePdfCoroutine> continuation) {
        super(2, (r7.d_2) continuation);
        this.activity = activity;
        this.fileName = fileName;
        this.contentText = contentText;
    }

    @Override
    public Object f(Object p1, Object p2) {
        GeneratePdfCoroutine coroutine = new GeneratePdfCoroutine(activity, fileName, contentText, (r7.d_2) p2);
        p7.f_2 unit = p7.f_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final r7.d_2<p7.f_2> a(Object obj, r7.d_2<?> continuation) {
        return (r7.d_2<p7.f_2>) (r7.d_2) new GeneratePdfCoroutine(activity, fileName, contentText, (r7.d_2) continuation);
    }

    @Override
    public final Object h(Object obj) {
        try {
            // From API 29 the app-specific Documents folder is used, which needs no storage
            // permission. Older versions write to the public Documents folder. Both use a
            // subfolder named after the app.
            File file = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(String.valueOf(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)), activity.getString(R.string.app_name)) : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), activity.getString(R.string.app_name));
            if(!file.exists()) file.mkdirs();
            // For example, a fileName of "main" gives "main.pdf". An existing file with that name
            // is truncated and overwritten by the stream.
            String str = fileName + ".pdf";
            File file2 = new File(file, str);
            g0_2 variableManager = new g0_2();
            FileOutputStream fileOutputStream = new FileOutputStream(file2.getAbsolutePath());
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            b6.d0_2 pdfWriter = new b6.d0_2(bufferedOutputStream, variableManager);
            b6.h_2 pdfDocument = new b6.h_2(pdfWriter);
            q6.a_2 document = new q6.a_2(pdfDocument);
            s6.h_2 title = new s6.h_2("Created by: CPP Viewer");
            title.j(20, y5.g_2.b(m5.o_2.a("Helvetica-Bold", true), "", false));
            title.j(24, Float.valueOf(22f));
            title.j(70, y6.g_2.CENTER);
            title.j(46, Float.valueOf(10f));
            title.j(43, Float.valueOf(22f));
            com.zendazo.cppviewer.R(title);
            s6.h_2 paragraph = new s6.h_2(contentText);
            paragraph.j(48, Float.valueOf(10f));
            paragraph.j(49, Float.valueOf(10f));
            com.zendazo.cppviewer.R(paragraph);
            // The share dialog is posted only after close returns. Any exception before that
            // reaches the catch, so no dialog is shown for a failed write.
            document.close();
            // The dialog task touches views, so it is posted to the UI thread.
            activity.runOnUiThread(new ShowShareDialogTask(activity, file2));
            return p7.f_2.a;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception is thrown as is, checked or not. The
        // caller's outer throw never runs and only satisfies flow analysis.
        throw (T) thrown;
    }
}
