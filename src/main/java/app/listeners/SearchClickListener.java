package app.listeners;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zendazo.cppviewer.R;
import com.zendazo.cppviewer.activities.CPPViewerActivity;

import androidx.appcompat.app.AlertDialog;

import util.ToastUtils;

import checks.ArgChecksKt;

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

    /**
     * A query of any length above zero, even whitespace only, is searched; an empty one shows a
     * toast and leaves the dialog open.
     */
    @Override
    public final void onClick(View view)
    {
        final EditText editText = searchInput;
        final CPPViewerActivity activityContext = activity;
        final AlertDialog compareDialogBuilders = alertDialog;
        int zeroIndex = CPPViewerActivity.DEFAULT_INDEX;
        ArgChecksKt.checkParameterNotNull(activityContext, "this$0");
        ArgChecksKt.checkParameterNotNull(compareDialogBuilders, "$alertDialog");

        String query = editText.getText().toString();
        if (query.length() > 0)
        {
            WebView webView = activityContext.codeViewer;
            if (webView != null)
            {
                webView.findAllAsync(query);
                // The dialog closes only once a codeViewer exists and the search has been started.
                compareDialogBuilders.dismiss();

                LinearLayout layout = activityContext.pageUpDownLayout;
                if (layout != null)
                {
                    // 0 is View.VISIBLE, which shows the page up/down bar for stepping through
                    // matches.
                    layout.setVisibility(0);
                }
                else
                {
                    ArgChecksKt.throwUninitializedProperty("layoutPageUpDown");
                    throw null;
                }
            }
            else
            {
                // A null codeViewer throws before the dialog is dismissed, so the dialog stays
                // open.
                ArgChecksKt.throwUninitializedProperty("codeViewer");
                throw null;
            }
        }
        else {
            String string = activityContext.getString(R.string.str_enter_text_to_search);
            ArgChecksKt.checkExpressionNotNull(string, "getString(R.string.str_enter_text_to_search)");
            ToastUtils.show(activityContext, string);
        }
    }

}
