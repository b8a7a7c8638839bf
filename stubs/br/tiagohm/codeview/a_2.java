// Stand-in for the code viewer library's JavaScript bridge; that library isn't served.
package br.tiagohm.codeview;

import android.webkit.JavascriptInterface;

public class a_2 {
    public final CodeView codeView;

    public a_2(CodeView codeView) {
        this.codeView = codeView;
    }

    /** The rendered page calls this when a line is tapped. */
    @JavascriptInterface
    public void onLineClicked(int line, String content) {
        CodeView.a_2 listener = codeView.p;
        if (listener != null) {
            codeView.post(() -> listener.q(line, content));
        }
    }
}
