// Stand-in for the code viewer library's CodeView, a WebView that renders code as an HTML page;
// that library isn't served.
package br.tiagohm.codeview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CodeView extends WebView {
    /** The listener of the viewer's events. */
    public interface OnHighlightListener {
        void onStartCodeHighlight();

        /** A line was tapped. */
        void onLineClicked(int position, String line);

        /** The font size in use. */
        void onFontSizeChanged(int fontSize);

        void onLanguageDetected(Language language, int relevance);

        /** Rendering has finished. */
        void onFinishCodeHighlight();
    }

    public String code = "";
    public String escapedCode = "";
    public Theme theme = Theme.ALL.get(0);
    public Language language = Language.CPP;
    public float fontSize = 14f;
    public boolean showLineNumber;
    public OnHighlightListener onHighlightListener;
    public boolean zoomEnabled;
    public boolean wrapLine;
    public int startLineNumber = 1;

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /** Renders the escaped code in the theme's colours, then tells the listener. */
    public void apply() {
        getSettings().setSupportZoom(zoomEnabled);
        getSettings().setBuiltInZoomControls(zoomEnabled);
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>")
                .append("body{margin:0;background:").append(theme.background).append(";color:").append(theme.foreground)
                .append(";font-size:").append(fontSize).append("px}pre{margin:0;white-space:").append(wrapLine ? "pre-wrap" : "pre")
                .append("}.ln{opacity:.5;padding-right:8px}</style></head><body><pre class=\"").append(language.name).append("\">");
        // escapedCode is HTML-escaped, which writes each newline as "&#10;"
        String[] lines = escapedCode.split("&#10;|\n", -1);
        for (int i = 0; i < lines.length; i++) {
            html.append("<div onclick=\"android.onLineClicked(").append(i).append(",this.innerText)\">");
            if (showLineNumber) {
                html.append("<span class=\"ln\">").append(startLineNumber + i).append("</span>");
            }
            html.append(lines[i]).append("</div>");
        }
        html.append("</pre></body></html>");
        loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        if (onHighlightListener != null) {
            onHighlightListener.onFinishCodeHighlight();
        }
    }
}
