/*
 * Covers the recent-files list backed by CppFileViewModel. open inserts entries through the view
 * model, confirms how many are stored, builds the activity and waits for its progress bar to hide.
 * row lays out the list and returns its first row, and askToDelete taps that row's delete icon and
 * returns the confirmation dialog. Tests check pruning of entries whose document is gone, the
 * empty state, confirmed, cancelled and failed deletes, and opening a row.
 */
package com.zendazo.cppviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zendazo.cppviewer.activities.CPPViewerActivity;
import com.zendazo.cppviewer.activities.RecentlyViewedFilesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.listeners.DeleteFileConfirmListener;
import data.CppEntity;
import viewmodel.CppFileViewModel;

@RunWith(RobolectricTestRunner.class)
public class RecentFilesTest {
    CppEntity live;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestFiles.install(app.getCacheDir());
        // The path is a real document uri; the date and size are fixed strings, not read from the
        // file.
        live = new CppEntity("live.cpp", TestFiles.write("live.cpp", "int x;").toString(), "Monday, Jan 01,2024", "6 B");
    }

    RecentlyViewedFilesActivity open(CppEntity... entries) throws Exception {
        CppFileViewModel viewModel = new CppFileViewModel(RuntimeEnvironment.getApplication());
        for (CppEntity entry : entries) {
            viewModel.insert(entry);
        }
        // Confirms the inserts landed before the activity reads the stored entries.
        TestFiles.stored(entries.length);
        RecentlyViewedFilesActivity activity = Robolectric.buildActivity(RecentlyViewedFilesActivity.class).setup().get();
        // The progress bar turning GONE marks the end of loading.
        TestFiles.waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    View row(RecentlyViewedFilesActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerViewRecent);
        // Waits for exactly one item, because callers only read the first child.
        TestFiles.waitFor(() -> activity.adapter.getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        return list.getChildAt(0);
    }

    AlertDialog askToDelete(RecentlyViewedFilesActivity activity) throws Exception {
        row(activity).findViewById(R.id.imgDelete).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listDropsEntriesWhoseDocumentIsGone() throws Exception {
        // A uri for a name that was never written, so its document cannot be opened.
        CppEntity gone = new CppEntity("gone.cpp", TestFiles.uri("gone.cpp").toString(), "Monday, Jan 01,2024", "1 B");
        RecentlyViewedFilesActivity activity = open(live, gone);
        // Only the live entry remains stored, so the list removed the dead entry from storage, not
        // just from the screen.
        assertEquals(live.path, TestFiles.stored(1).get(0).path);
        assertEquals("live.cpp", ((TextView) row(activity).findViewById(R.id.tvFileName)).getText().toString());
        assertEquals(View.GONE, activity.noFilesLayout.getVisibility());
    }

    @Test
    public void noEntriesShowsNoFilesLayout() throws Exception {
        assertEquals(View.VISIBLE, open().noFilesLayout.getVisibility());
    }

    @Test
    public void confirmedDeleteRemovesEntry() throws Exception {
        RecentlyViewedFilesActivity activity = open(live);
        // The positive button removes the stored entry and shows the success toast.
        askToDelete(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestFiles.stored(0);
        assertEquals("CPP file is successfully removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledDeleteKeepsEntry() throws Exception {
        AlertDialog dialog = askToDelete(open(live));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismissal posted by the negative button.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        TestFiles.stored(1);
    }

    @Test
    public void deleteOfFileAlreadyGoneKeepsEntryWithoutToast() throws Exception {
        RecentlyViewedFilesActivity activity = open(live);
        AlertDialog dialog = askToDelete(activity);
        // The file is deleted while the dialog is open, and the listener is called directly with
        // the positive button. The dialog must close with no toast, and the entry must stay
        // stored.
        new File(TestFiles.folder, "live.cpp").delete();
        new DeleteFileConfirmListener(activity, live).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
        TestFiles.stored(1);
    }

    @Test
    public void tapOpensViewerOnEntry() throws Exception {
        RecentlyViewedFilesActivity activity = open(live);
        row(activity).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(CPPViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The extra holds a Uri built from the stored path string, so the two are compared as
        // strings.
        assertEquals(live.path, viewer.getParcelableExtra("documentUri").toString());
    }
}
