/*
 * Checks the launcher activity: its button label and navigation, the document picker it starts,
 * the entry it stores for a picked document, and the recent-files button. That button alternates
 * between opening the list at once and showing an ad first. setUp installs the test file helper
 * before the activity is built.
 */
package com.zendazo.cppviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.zendazo.cppviewer.activities.CPPViewerActivity;
import com.zendazo.cppviewer.activities.ConvertedPdfFilesActivity;
import com.zendazo.cppviewer.activities.MainActivity;
import com.zendazo.cppviewer.activities.RecentlyViewedFilesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import data.CppEntity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestFiles.install(RuntimeEnvironment.getApplication().getCacheDir());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsThreeButtons() {
        assertEquals("Open C++ file", ((Button) activity.findViewById(R.id.btnOpenCpp)).getText().toString());
        activity.findViewById(R.id.btnConvertedPdfs).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvertedPdfFilesActivity.class.getName(), next.getComponent().getClassName());
    }

    ShadowActivity.IntentForResult pick() {
        // Clicking open starts a plain activity first and then the picker for result; the first
        // intent is drained so the for-result one can be read.
        activity.findViewById(R.id.btnOpenCpp).performClick();
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void openAsksForCppDocument() {
        Intent intent = pick().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, intent.getAction());
        assertEquals("text/x-c++src", intent.getType());
        // The type names C++ sources, and EXTRA_MIME_TYPES widens the picker to C sources as well.
        assertArrayEquals(new String[]{"text/x-csrc", "text/x-c++src"}, intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void pickedDocumentIsStoredAndOpened() throws Exception {
        Uri uri = TestFiles.write("main.cpp", "int main() {}");
        long modified = new File(TestFiles.folder, "main.cpp").lastModified();
        shadowOf(activity).receiveResult(pick().intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The pick must produce exactly one stored entry.
        List<CppEntity> stored = TestFiles.stored(1);
        assertEquals("main.cpp", stored.get(0).name);
        // The stored path is the document uri string, not a file-system path.
        assertEquals(uri.toString(), stored.get(0).path);
        // The date is the file's last-modified time in the "EEEE, MMM dd,yyyy" pattern, shaped
        // like "Monday, Jan 01,2024".
        assertEquals(new SimpleDateFormat("EEEE, MMM dd,yyyy").format(modified), stored.get(0).date);
        // "int main() {}" is 13 characters, so 13 bytes, shown as "13 B".
        assertEquals("13 B", stored.get(0).size);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(CPPViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(uri, viewer.getParcelableExtra("documentUri"));
    }

    @Test
    public void cancelledPickStoresNothing() throws Exception {
        // A cancelled pick with null data must store nothing and must start no viewer.
        shadowOf(activity).receiveResult(pick().intent, Activity.RESULT_CANCELED, null);
        TestFiles.stored(0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recentFilesAlternateListAndAd() {
        String recent = RecentlyViewedFilesActivity.class.getName();
        activity.findViewById(R.id.btnRecentFiles).performClick();
        // The first click opens the list straight away and sets adPendingShow for the next click.
        assertEquals(recent, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.adPendingShow);
        // The second click shows the ad; its dismissal opens the list
        activity.findViewById(R.id.btnRecentFiles).performClick();
        assertFalse(activity.adPendingShow);
        assertEquals(recent, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
