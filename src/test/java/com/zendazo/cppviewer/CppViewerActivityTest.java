/*
 * Exercises the C++ viewer activity. setUp writes a sample file containing characters that need
 * HTML escaping. open builds the activity from an intent and blocks until its loading dialog
 * closes. select picks a bottom-navigation item and drains the main looper. Tests read the
 * activity's fields (codeViewer, dialogs, layouts) to check display, error handling, theme
 * persistence, sharing, PDF generation, search and copy.
 */
package com.zendazo.cppviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.zendazo.cppviewer.activities.CPPViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import br.tiagohm.codeview.CodeView;
import br.tiagohm.codeview.Language;
import br.tiagohm.codeview.Theme;

@RunWith(RobolectricTestRunner.class)
public class CppViewerActivityTest {
    /**
     * The sample holds <, > and && so that escaping can be checked: "1 < 2 && 3 > 2" must become
     * "1 &lt; 2 &amp;&amp; 3 &gt; 2".
     */
    static final String CODE = "#include <vector>\nint main() { return 1 < 2 && 3 > 2; }\n";
    Uri uri;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestFiles.install(context.getCacheDir());
        uri = TestFiles.write("hello.world.cpp", CODE);
    }

    CPPViewerActivity open(Intent intent) throws Exception {
        CPPViewerActivity activity = Robolectric.buildActivity(CPPViewerActivity.class, intent).setup().get();
        // The loading dialog closes on both the success path and the error path used below, so
        // open works for both.
        TestFiles.waitFor(() -> !activity.loadingDialog.isShowing());
        return activity;
    }

    CPPViewerActivity open() throws Exception {
        return open(new Intent().putExtra("documentUri", uri));
    }

    static void select(CPPViewerActivity activity, int itemId) {
        activity.bottomNavView.setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTitleAndEscapedCode() throws Exception {
        CPPViewerActivity activity = open();
        // The title is the file name up to its first dot: "hello.world.cpp" gives "hello", not
        // "hello.world".
        assertEquals("hello", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertEquals(CODE, activity.codeViewer.code);
        assertTrue(activity.codeViewer.escapedCode.contains("#include &lt;vector&gt;"));
        assertTrue(activity.codeViewer.escapedCode.contains("1 &lt; 2 &amp;&amp; 3 &gt; 2"));
        // Fresh defaults with no saved choice: the first theme, C++ language, line numbers on and
        // a 14sp font.
        assertEquals(Theme.ALL.get(0), activity.codeViewer.theme);
        assertEquals(Language.CPP, activity.codeViewer.language);
        assertTrue(activity.codeViewer.showLineNumber);
        assertEquals(14f, activity.codeViewer.fontSize, 0f);
    }

    @Test
    public void missingOrUnreadableFileShowsError() throws Exception {
        // A path under Documents that was never written, passed as a "path" extra instead of a
        // document uri.
        File gone = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Documents"), "gone.cpp");
        CPPViewerActivity activity = open(new Intent().putExtra("path", gone.getAbsolutePath()));
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertFalse(((TextView) activity.findViewById(R.id.tvErrorMsg)).getText().toString().isEmpty());
        Uri broken = TestFiles.write("broken.cpp", CODE);
        // The resolver now returns a stream whose read throws, so loading fails and the exception
        // message "read failed" is shown as written.
        shadowOf(activity.getContentResolver()).registerInputStream(broken, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read failed");
            }
        });
        activity = open(new Intent().putExtra("documentUri", broken));
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals("read failed", ((TextView) activity.findViewById(R.id.tvErrorMsg)).getText().toString());
    }

    @Test
    public void themePickAppliesAndIsSavedForNextFile() throws Exception {
        CPPViewerActivity activity = open();
        select(activity, R.id.navEditorTheme);
        RecyclerView themes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewTheme);
        // Same manual measure and layout as in the list tests, so the theme rows exist to be
        // clicked.
        themes.measure(0, 0);
        themes.layout(0, 0, 500, 1000);
        // Index 1 is the second theme. Clicking it applies the theme, closes the dialog and shows
        // a custom toast view containing tvToastMessage.
        themes.getChildAt(1).performClick();
        assertEquals(Theme.ALL.get(1), activity.codeViewer.theme);
        assertFalse(activity.themeDialog.isShowing());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage);
        assertEquals(activity.getString(R.string.str_wait_theme_applied), message.getText().toString());
        // A new activity opened afterwards starts with theme 1, so the pick is persisted beyond
        // the activity that made it.
        assertEquals(Theme.ALL.get(1), open().codeViewer.theme);
    }

    @Test
    public void shareSendsTheFileUri() throws Exception {
        CPPViewerActivity activity = open();
        select(activity, R.id.navShareCPP);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is the same document uri the viewer was opened with.
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void generatePdfWritesCodeThenShareDialog() throws Exception {
        CPPViewerActivity activity = open();
        select(activity, R.id.navGeneratePdf);
        // Generation is finished once the latest dialog is the one holding tvDialogMsg.
        TestFiles.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMsg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Output location: the external Documents folder, then "CPP Viewer", then the title plus
        // ".pdf".
        File pdf = new File(activity.getExternalFilesDir("Documents"), "CPP Viewer/hello.pdf");
        // Reads the text of page 1 back through PdfReader to check both the creator line and the
        // code itself.
        String text = new PdfTextExtractor(new PdfReader(pdf.getAbsolutePath())).getTextFromPage(1);
        assertTrue(text.contains("Created by: CPP Viewer"));
        assertTrue(text.contains("int main()"));
        assertEquals("Path = " + pdf.getAbsolutePath(), ((TextView) dialog.findViewById(R.id.tvDialogMsg)).getText().toString());
        dialog.findViewById(R.id.imgCloseDialog).performClick();
        assertFalse(dialog.isShowing());
        // Share is clicked after the dialog was dismissed and still starts the send intent, so the
        // button's listener stays attached after dismissal.
        dialog.findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("hello.pdf"));
        pdf.delete();
        // A directory now occupies hello.pdf, so the next generation cannot write the file and
        // must report a toast starting with "Error= ".
        pdf.mkdir();
        select(activity, R.id.navGeneratePdf);
        TestFiles.waitFor(() -> !activity.loadingDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error= "));
    }

    @Test
    public void searchFindsStepsAndClears() throws Exception {
        CPPViewerActivity activity = open();
        List<String> calls = new ArrayList<>();
        // Replaces the viewer after loading with a subclass that records search calls instead of
        // acting on rendered content.
        activity.codeViewer = new CodeView(activity, null) {
            @Override
            public void findAllAsync(String find) {
                calls.add("find:" + find);
            }

            @Override
            public void findNext(boolean forward) {
                calls.add("next:" + forward);
            }
        };
        select(activity, R.id.navSearch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty query shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.btnSearch).performClick();
        assertEquals(activity.getString(R.string.str_enter_text_to_search), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("main");
        dialog.findViewById(R.id.btnSearch).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.pageUpDownLayout.getVisibility());
        // Per the expected list, the up button calls findNext(false) and the down button calls
        // findNext(true).
        activity.pageUpButton.performClick();
        activity.pageDownButton.performClick();
        activity.findViewById(R.id.imgClearFindFocus).performClick();
        // Advances the looper clock by a second, so any delayed step of the clear has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clearing ends with an empty findAllAsync("") call, which drops the highlighted matches.
        assertEquals(List.of("find:main", "next:false", "next:true", "find:"), calls);
        assertEquals(View.GONE, activity.pageUpDownLayout.getVisibility());
    }

    @Test
    public void copyPutsCodeOnClipboard() throws Exception {
        CPPViewerActivity activity = open();
        select(activity, R.id.navCopyCPPContent);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole source, unchanged, is the first item of the primary clip.
        assertEquals(CODE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
