/*
 * Click handler for the search dialog. Non-empty text starts a find-in-page in the code viewer,
 * closes the dialog and shows the page up/down bar. Empty text keeps the dialog open and shows a
 * toast asking for input. If the viewer or the bar is uninitialized, an uninitialized-property
 * exception is thrown.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zendazo.cppviewer.R;
import com.zendazo.cppviewer.activities.CPPViewerActivity;

import androidx.appcompat.app.AlertDialog;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClickListener implements View.OnClickListener
{
    public final EditText searchInput;
    public final CPPViewerActivity activity;
    public final AlertDialog alertDialog;

    public SearchClickListener(EditText searchInput, CPPViewerActivity activity,
            AlertDialog alertDialog) {
        this.searchInput = searchInput;
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");

        String query = searchInput.getText().toString();
        // Any length above zero is searched, so a query of only spaces still goes to the WebView.
        if (query.length() > 0)
        {
            WebView webView = activity.codeViewer;
            if (webView != null)
            {
                // findAllAsync returns at once and highlights matches later; FindNextClickListener
                // and FindPreviousClickListener then step through them.
                webView.findAllAsync(query);
                // The dialog closes only on this path, after the search has started.
                alertDialog.dismiss();

                LinearLayout layout = activity.pageUpDownLayout;
                if (layout != null)
                {
                    // Shows the page up/down bar for stepping through matches.
                    layout.setVisibility(View.VISIBLE);
                }
                else
                {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutPageUpDown");
                    throw null;
                }
            }
            else
            {
                Intrinsics.throwUninitializedPropertyAccessException("codeViewer");
                throw null;
            }
        }
        else {
            String message = activity.getString(R.string.str_enter_text_to_search);
            // Confirms the resource string is non-null before it is shown.
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.str_enter_text_to_search)");
            ToastUtils.show(activity, message);
        }
    }

}
