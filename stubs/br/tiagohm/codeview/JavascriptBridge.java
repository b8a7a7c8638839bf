// Stand-in for the code viewer library's JavaScript bridge; that library isn't served.
package br.tiagohm.codeview;

import android.webkit.JavascriptInterface;

public class JavascriptBridge {
    public final CodeView codeView;

    public JavascriptBridge(CodeView codeView) {
        this.codeView = codeView;
    }

    /** The rendered page calls this when a line is tapped. */
    @JavascriptInterface
    public void onLineClicked(int line, String content) {
        CodeView.OnHighlightListener listener = codeView.onHighlightListener;
        if (listener != null) {
            codeView.post(() -> listener.onLineClicked(line, content));
        }
    }
}
