/*
 * LiveData observer for the recently viewed files list. On each change it hides the progress bar
 * and checks each entry's stored path, deleting through the view model any entry that is no longer
 * found. It then gives the list to the adapter's differ and shows or hides the empty-state layout.
 * From API 29 paths are content URIs checked by a ContentResolver query; earlier they are file
 * paths.
 */
package app.listeners;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.zendazo.cppviewer.activities.RecentlyViewedFilesActivity;

import adapters.CppListAdapter;

import data.CppEntity;

import viewmodel.CppFileViewModel;

import io.IoUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class RecentFilesObserver implements Observer
{
    public final RecentlyViewedFilesActivity activity;

    public RecentFilesObserver(RecentlyViewedFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o)
    {
        // Unchecked cast: the observed value must be a List of CppEntity, or the loop below fails
        // with ClassCastException.
        List list = (List<CppEntity>) o;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // check if cpp files exist at the specified location
        // if not, remove them through the view model
        ProgressBar progressBar = activity.progressBar;
        if (progressBar != null) {
            // The progress bar is hidden before any entry is checked.
            progressBar.setVisibility(View.GONE);
            // Deletions go through the view model and the local list is not changed, so this
            // iterator is never modified during the loop.
            Iterator<CppEntity> it = list.iterator();
            while (it.hasNext()) {
                CppEntity entity = it.next();

                boolean useDocumentUri = false;
                if (Build.VERSION.SDK_INT >= 29)
                    useDocumentUri = true;

                if (useDocumentUri) {
                    boolean exists = false;
                    final Uri uri = Uri.parse(entity.path);
                    final ContentResolver contentResolver = activity.getContentResolver();
                    Cursor query = null;
                    try
                    {
                        try
                        {
                            // Any row for the URI counts as present; a failed query or a null
                            // cursor is caught and counts as missing.
                            query = contentResolver.query(uri, new String[]{ "document_id" }, null, null, null);
                            int count = query.getCount();
                            if (count > 0)
                                exists = true;
                        }
                        catch (Exception ex)
                        {
                            Log.w("DocumentFile", "Failed query: " + ex);
                        }
                    }
                    finally {
                        // Closes the cursor in every case, including when query is still null.
                        IoUtils.closeQuietly(query);
                    }
                    // A found entry is kept and skipped; a missing one falls through to deletion.
                    if (exists)
                        continue;

                    // Each missing entry is deleted inside the loop, so one change can issue
                    // several deletes.
                    CppFileViewModel viewModel = activity.viewModel;
                    if (viewModel != null) {
                        viewModel.delete(entity);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    // Before API 29 the path is checked as a plain file on disk.
                    File file = new File(entity.path);
                    if (file.exists()) {
                        continue;
                    }
                    CppFileViewModel viewModel = activity.viewModel;
                    if (viewModel != null)
                        viewModel.delete(entity);
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
            }
            // The unfiltered list is submitted, so entries just deleted still reach the adapter in
            // this pass. A null adapter or differ is skipped silently, unlike the views checked
            // elsewhere.
            CppListAdapter adapter = activity.adapter;
            if (adapter != null)
            {
                AsyncListDiffer<CppEntity> differ = adapter.differ;
                if (differ != null)
                    differ.submitList(list);
            }

            // The empty-state check uses the list as received, including entries deleted above.
            if (!list.isEmpty()) {
                LinearLayout layoutNoCPPExists = activity.noFilesLayout;
                if (layoutNoCPPExists != null)
                    layoutNoCPPExists.setVisibility(View.GONE);
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutNoCPPExist");
                    throw null;
                }
            } else {
                LinearLayout layoutNoCPPExists = activity.noFilesLayout;
                if (layoutNoCPPExists != null)
                    layoutNoCPPExists.setVisibility(View.VISIBLE);
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutNoCPPExist");
                    throw null;
                }
            }
        } else {
            // Without a progress bar nothing is checked or shown, because the whole update stops
            // here with an exception.
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }
}
