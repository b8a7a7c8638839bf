/*
 * Runnable that configures the activity's CodeView with the chosen theme, the current C++ text,
 * the C++ language, line wrapping, line numbers, a 14-point font and zoom, and then calls apply()
 * to render. If any step throws an Exception, the loading dialog is dismissed when showing and the
 * error layout appears with the exception message.
 */
package app.listeners;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import br.tiagohm.codeview.CodeView;
import br.tiagohm.codeview.JavascriptBridge;
import br.tiagohm.codeview.Language;
import br.tiagohm.codeview.Theme;

import com.zendazo.cppviewer.activities.CPPViewerActivity;

// This module is responsible for updating the CodeViewer content, and all other data that need to be updated
public final class UpdateCodeViewTask implements Runnable {
    public final CPPViewerActivity activity;
    public final int themeIndex;
    public final TextView messageView;

    public UpdateCodeViewTask(CPPViewerActivity activity, int themeIndex, TextView messageView) {
        this.activity = activity;
        this.themeIndex = themeIndex;
        this.messageView = messageView;
    }

    @Override
    public final void run() {
        try {
            CodeView codeViewer = activity.codeViewer;
            // Apply theme, code, language and font settings, then render
            codeViewer.theme = Theme.ALL.get(themeIndex);
            // Null content becomes an empty string, so the view renders blank instead of failing.
            String cppcode = activity.getCppContent() == null ? "" : activity.getCppContent();
            codeViewer.code = cppcode;
            // Characters such as < in "#include <iostream>" become "&lt;" in the escaped copy.
            codeViewer.escapedCode = Html.escapeHtml(cppcode);
            // The bridge is added only when the activity is not yet the listener, so repeated runs
            // do not register the "android" interface again.
            if (codeViewer.onHighlightListener != activity) {
                codeViewer.onHighlightListener = activity;
                codeViewer.addJavascriptInterface(new JavascriptBridge(codeViewer), "android");
            }
            codeViewer.language = Language.CPP;
            codeViewer.wrapLine = true;
            codeViewer.startLineNumber = 1;
            codeViewer.showLineNumber = true;
            codeViewer.fontSize = 14.0f;
            // The listener is told the 14-point size as the int 14.
            CodeView.OnHighlightListener listener = codeViewer.onHighlightListener;
            if (listener != null) {
                listener.onFontSizeChanged((int) 14.0f);
            }
            codeViewer.zoomEnabled = true;
            // apply() comes last so that rendering uses every field set above.
            codeViewer.apply();
        } catch (Exception e) {
            // Incase of exception, dismiss loader...
            if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();

            // And show the error message also...
            activity.errorLayout.setVisibility(View.VISIBLE);
            messageView.setText(e.getMessage());
        }
    }
}
