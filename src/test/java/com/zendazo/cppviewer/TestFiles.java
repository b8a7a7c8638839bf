/*
 * Serves the files of one test folder to the app through a read-only content provider, and gives
 * tests a way to wait for main-thread work. install must run first: it clears the static caches,
 * sets the shared static folder and registers the provider with Robolectric. write, uri, query and
 * openFile all resolve names against that folder. waitFor drives the main looper while polling a
 * condition, and stored uses it to wait until the app's database reports a given number of recent
 * entries.
 */
package com.zendazo.cppviewer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import data.CppDatabase;
import data.CppEntity;
import helpers.AppPreferences;

/**
 * Test helpers: a documents provider that serves the files of one folder (a missing file has no
 * row), and a wait that runs the main looper until a condition holds.
 */
public class TestFiles extends ContentProvider {
    public static final String AUTHORITY = "com.zendazo.cppviewer.test.files";
    public static File folder;

    /** Also drops the static caches that would outlive the test's app: file roots, database, preferences. */
    public static Uri install(File dir) throws Exception {
        for (Field cache : new Field[]{FileProvider.class.getDeclaredField("sCache"), CppDatabase.class.getDeclaredField("instance"),
                AppPreferences.class.getDeclaredField("instance")}) {
            cache.setAccessible(true);
            // A field declared as HashMap gets a fresh empty map; the other two are set to null.
            cache.set(null, cache.getType() == HashMap.class ? new HashMap<>() : null);
        }
        folder = dir;
        // query and openFile read the static folder on each call, so a later install redirects
        // them to the new folder.
        Robolectric.setupContentProvider(TestFiles.class, AUTHORITY);
        return Uri.parse("content://" + AUTHORITY);
    }

    public static Uri write(String name, String content) throws Exception {
        // Overwrites any file of that name, storing the content as UTF-8.
        Files.write(new File(folder, name).toPath(), content.getBytes("UTF-8"));
        return uri(name);
    }

    public static Uri uri(String name) {
        return Uri.parse("content://" + AUTHORITY + "/" + name);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times with a 10 ms sleep, about five seconds in all, draining the main
        // looper between checks so posted work can run.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last drain and check after the loop, so a condition met by the final idle still
        // passes, and a timeout fails with AssertionError.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.call()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** The stored recent entries, read through the app's database once there are that many. */
    public static List<CppEntity> stored(int count) throws Exception {
        List<List<CppEntity>> rows = new ArrayList<>();
        // Each emitted list is appended, and only the latest one is compared, so earlier emissions
        // of other sizes are ignored.
        CppDatabase.getInstance(RuntimeEnvironment.getApplication()).cppDao().getAll().observeForever(rows::add);
        waitFor(() -> !rows.isEmpty() && rows.get(rows.size() - 1).size() == count);
        return rows.get(rows.size() - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        File file = new File(folder, uri.getLastPathSegment());
        MatrixCursor cursor = new MatrixCursor(new String[]{"document_id", "_display_name", "last_modified", "_size"});
        if (file.exists()) {
            cursor.addRow(new Object[]{file.getName(), file.getName(), file.lastModified(), file.length()});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is ignored, so files always open read-only; a missing file makes open
        // throw FileNotFoundException.
        return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes through this provider do nothing: insert returns null, and delete and update
        // report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
