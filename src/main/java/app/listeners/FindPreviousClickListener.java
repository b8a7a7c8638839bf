/*
 * Click handler that moves the code viewer's find-in-page selection back to the previous match of
 * the last search, and throws if the WebView is unset.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebView;

import com.zendazo.cppviewer.activities.CPPViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FindPreviousClickListener implements View.OnClickListener
{
    public final CPPViewerActivity activity;

    public FindPreviousClickListener(CPPViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        WebView webView = activity.codeViewer;
        if (webView != null) {
            // false makes WebView step backward through the matches, wrapping from the first match
            // to the last as WebView does.
            webView.findNext(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("codeViewer");
            throw null;
        }
    }
}
