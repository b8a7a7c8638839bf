/*
 * Drives the converted-PDF list and the PDF viewer under Robolectric. Before each test, setUp
 * opens the C++ viewer on a small file and runs the PDF generator, so hello.pdf exists in the
 * documents folder. openList builds the list activity and lays out its RecyclerView by hand so
 * that rows exist. menu opens the first row's popup and fires one item from it. Only the printing
 * test swaps in the two shadows below, so the adapter given to the print manager can be driven
 * directly.
 */
package com.zendazo.cppviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendazo.cppviewer.activities.CPPViewerActivity;
import com.zendazo.cppviewer.activities.ConvertedPdfFilesActivity;
import com.zendazo.cppviewer.activities.PdfViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.listeners.GeneratePdfCoroutine;
import files.FileSizeUtils;

@RunWith(RobolectricTestRunner.class)
public class ConvertedPdfFilesTest {
    /**
     * The PDF written in setUp; tests compare the displayed path, size and copied bytes against
     * this file.
     */
    File pdf;

    /** Records the adapter that the app hands to the print manager. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static so the test can read the adapter after the activity's shadowed print call has
         * returned.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            // No PrintJob is created; the adapter is only stored, and the test calls onWrite on it
            // itself.
            return null;
        }
    }

    /** Android's PdfRenderer is the host's and has no native side under Robolectric. */
    @Implements(PdfRenderer.class)
    public static class NoPagesRenderer {
        /**
         * The empty constructor does not touch the descriptor, and getPageCount returning 0 means
         * any caller asking for pages gets none.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) {
        }

        @Implementation
        protected int getPageCount() {
            return 0;
        }

        @Implementation
        protected void close() {
        }
    }

    @Before
    public void setUp() throws Exception {
        // Points the test file helper at the app cache directory before any file is written
        // through it.
        TestFiles.install(RuntimeEnvironment.getApplication().getCacheDir());
        Intent intent = new Intent().putExtra("documentUri", TestFiles.write("hello.cpp", "int main() {}"));
        CPPViewerActivity viewer = Robolectric.buildActivity(CPPViewerActivity.class, intent).setup().get();
        // Idling the main looper runs any work createPdf posted to the main thread, so the PDF is
        // on disk before the tests read it.
        new GeneratePdfCoroutine(viewer, "hello", "int main() {}").createPdf();
        shadowOf(Looper.getMainLooper()).idle();
        // The file name comes from the base name given to the generator: "hello" becomes
        // hello.pdf.
        pdf = new File(GeneratePdfCoroutine.documentsFolder(viewer), "hello.pdf");
    }

    ConvertedPdfFilesActivity openList() {
        ConvertedPdfFilesActivity activity = Robolectric.buildActivity(ConvertedPdfFilesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewPdf);
        // measure(0, 0) passes UNSPECIFIED specs, and the 500x1000 layout makes the RecyclerView
        // bind its rows, so getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        return activity;
    }

    static void menu(ConvertedPdfFilesActivity activity, int itemId) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewPdf);
        // Always acts on the first row; with the single PDF made in setUp, that row is hello.pdf.
        list.getChildAt(0).findViewById(R.id.imgMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's registered listener directly with the chosen item, then idles so any
        // work the handler posted has finished before the caller asserts.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsPdfsWithDetails() {
        ConvertedPdfFilesActivity activity = openList();
        // A GONE empty-state layout shows that the list found the PDF from setUp.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNoPdf).getVisibility());
        menu(activity, R.id.nav_fileDetail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(pdf.getAbsolutePath(), ((TextView) dialog.findViewById(R.id.tvFilePath)).getText().toString());
        // The size text must match FileSizeUtils.formatSize applied to the file's byte length, so
        // both sides use the same formatting.
        assertEquals(FileSizeUtils.formatSize(pdf.length()), ((TextView) dialog.findViewById(R.id.tvFileSize)).getText().toString());
        assertFalse(((TextView) dialog.findViewById(R.id.tvFileLastModified)).getText().toString().isEmpty());
        // The close icon must dismiss the details dialog.
        dialog.findViewById(R.id.imgCloseDialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openAndShareFromMenu() {
        ConvertedPdfFilesActivity activity = openList();
        menu(activity, R.id.nav_open);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(pdf.getAbsolutePath(), viewer.getStringExtra("path"));
        menu(activity, R.id.nav_Share);
        // The share item starts a chooser; the wrapped SEND intent is read from its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // Only the end of the stream uri is checked, so its authority and folder part are not
        // pinned by this test.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("hello.pdf"));
    }

    @Test
    public void deleteRemovesFileAndRowThenEmptyLayout() {
        ConvertedPdfFilesActivity activity = openList();
        menu(activity, R.id.nav_deleteFile);
        assertFalse(pdf.exists());
        // The row is removed from the live adapter and the empty layout appears in the same
        // activity.
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutNoPdf).getVisibility());
        // A freshly built list also shows the empty layout, which proves the file is gone from
        // disk and not just from the adapter.
        assertEquals(View.VISIBLE, openList().findViewById(R.id.layoutNoPdf).getVisibility());
    }

    @Test
    @Config(shadows = {RecordingPrintManager.class, NoPagesRenderer.class})
    public void pickedPdfOpensViewerThatPrints() throws Exception {
        // The copy is placed in the helper's folder so TestFiles.uri can return a document uri for
        // it.
        Files.copy(pdf.toPath(), new File(TestFiles.folder, "picked.pdf").toPath());
        Uri uri = TestFiles.uri("picked.pdf");
        ConvertedPdfFilesActivity activity = openList();
        activity.findViewById(R.id.btnOpenPdf).performClick();
        // The open button starts a picker for result with type application/pdf; receiveResult then
        // hands back the uri as if the user had chosen it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent viewerIntent = shadowOf(activity).getNextStartedActivity();
        // The list passes the picked uri to the viewer under the "uri" extra.
        assertEquals(uri, viewerIntent.getParcelableExtra("uri"));

        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, viewerIntent).setup().get();
        // The viewer's getPdfPath names a local file whose bytes equal the picked document.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(new File(viewer.getPdfPath()).toPath()));
        viewer.findViewById(R.id.btnPrint).performClick();
        File printed = new File(viewer.getCacheDir(), "printed.pdf");
        ParcelFileDescriptor output = ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY);
        boolean[] finished = new boolean[1];
        // onWrite is called directly with ALL_PAGES; finished is checked right after the call, so
        // this write path must complete synchronously.
        RecordingPrintManager.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        finished[0] = true;
                    }
                });
        assertTrue(finished[0]);
        // The printed output must equal the source PDF byte for byte.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(printed.toPath()));
    }

    @Test
    public void printBeforeLoadShowsToast() {
        // The path names a file that was never written, so the PDF never loads and print must
        // answer with the toast.
        Intent intent = new Intent().putExtra("path", new File(TestFiles.folder, "missing.pdf").getAbsolutePath());
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        viewer.findViewById(R.id.btnPrint).performClick();
        assertEquals("Pdf file is not loaded yet,please wait for it", ShadowToast.getTextOfLatestToast());
    }
}
