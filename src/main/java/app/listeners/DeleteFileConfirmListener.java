/*
 * Dialog button handler that removes a recently viewed file's entry through the activity's view
 * model, but only if the file is still found at its stored path. From API 29 the path is parsed as
 * a content URI and checked with a ContentResolver query; below that it is checked as a file
 * system path. The dialog is then dismissed unless something threw.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.zendazo.cppviewer.activities.RecentlyViewedFilesActivity;

import data.CppEntity;

import viewmodel.CppFileViewModel;

import io.IoUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DeleteFileConfirmListener implements DialogInterface.OnClickListener
{
    public final RecentlyViewedFilesActivity activity;
    public final CppEntity entity;

    public DeleteFileConfirmListener(RecentlyViewedFilesActivity activity, CppEntity contextEntity) {
        this.activity = activity;
        this.entity = contextEntity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(entity, "$CPPEntity");
        boolean useDocumentUri = false;
        // API 29 is the dividing line between the two ways of checking the stored path.
        if (Build.VERSION.SDK_INT >= 29)
        {
            useDocumentUri = true;
        }
        if (useDocumentUri)
        {
            boolean exists = false;
            final Uri uri = Uri.parse(entity.path);
            final ContentResolver contentResolver = activity.getContentResolver();
            Cursor query = null;
            try
            {
                try
                {
                    // Only the document_id column is requested, because just the row count decides
                    // whether the document exists.
                    query = contentResolver.query(uri, new String[]{ "document_id" }, null, null, null);
                    // A null cursor makes getCount throw; that exception is caught like any failed
                    // query and leaves exists false.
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
                // Runs even after a failed query or getCount, so the cursor is released; query may
                // still be null here.
                IoUtils.closeQuietly(query);
            }
            // If the document is not found, the entry is kept and no toast appears; only the
            // dialog closes.
            if (exists) {
                CppFileViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    viewModel.delete(entity);
                    Toast.makeText(activity, "CPP file is successfully removed", Toast.LENGTH_SHORT).show();
                } else {
                    // Throws when the view model was never set; throw null is unreachable and only
                    // ends the branch.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        } else if (new File(entity.path).exists()) {
            CppFileViewModel viewModel = activity.viewModel;
            if (viewModel != null) {
                viewModel.delete(entity);
                Toast.makeText(activity, "CPP file is successfully removed", Toast.LENGTH_SHORT).show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;

            }

        }
        // Reached after either branch unless an exception was thrown, so the dialog also closes
        // when the file is missing.
        dialog.dismiss();

    }
}
