/*
 * Click handler that moves the code viewer's find-in-page selection to the next match. If the
 * activity's WebView is still unset, it throws an uninitialized-property exception instead.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebView;

import com.zendazo.cppviewer.activities.CPPViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FindNextClickListener implements View.OnClickListener
{
    public final CPPViewerActivity activity;

    public FindNextClickListener(CPPViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        WebView webView = activity.codeViewer;
        if (webView != null) {
            // true makes WebView search forward through the matches of the last findAllAsync query.
            webView.findNext(true);
        } else {
            // Reached when codeViewer is null; this call always throws, so the throw null after it
            // never runs.
            Intrinsics.throwUninitializedPropertyAccessException("codeViewer");
            throw null;
        }
    }
}
