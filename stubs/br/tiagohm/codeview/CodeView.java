// Stand-in for the code viewer library's CodeView, a WebView that renders code as an HTML page;
// that library isn't served.
package br.tiagohm.codeview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import d2.b_2;

public class CodeView extends WebView {
    /** The listener of the viewer's events. */
    public interface a_2 {
        void g();

        /** A line was tapped. */
        void q(int position, String line);

        /** The font size in use. */
        void t(int fontSize);

        void o(d2.a_2 language, int line);

        /** Rendering has finished. */
        void r();
    }

    public String j = "";
    public String k = "";
    public b_2 l = b_2.c.get(0);
    public d2.a_2 m = d2.a_2.CPP;
    public float n = 14f;
    public boolean o;
    public a_2 p;
    public boolean r;
    public boolean s;
    public int t = 1;

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /** Renders the escaped code in the theme's colours, then tells the listener. */
    public void a() {
        getSettings().setSupportZoom(r);
        getSettings().setBuiltInZoomControls(r);
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>")
                .append("body{margin:0;background:").append(l.background).append(";color:").append(l.foreground)
                .append(";font-size:").append(n).append("px}pre{margin:0;white-space:").append(s ? "pre-wrap" : "pre")
                .append("}.ln{opacity:.5;padding-right:8px}</style></head><body><pre class=\"").append(m.name).append("\">");
        // k is HTML-escaped, which writes each newline as "&#10;"
        String[] lines = k.split("&#10;|\n", -1);
        for (int i = 0; i < lines.length; i++) {
            html.append("<div onclick=\"android.onLineClicked(").append(i).append(",this.innerText)\">");
            if (o) {
                html.append("<span class=\"ln\">").append(t + i).append("</span>");
            }
            html.append(lines[i]).append("</div>");
        }
        html.append("</pre></body></html>");
        loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        if (p != null) {
            p.r();
        }
    }
}
