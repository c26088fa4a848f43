// Stand-in for im.delight.android.webview.AdvancedWebView (delight-im Android-AdvancedWebView, not served).
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        // Unlike the library, no clients, listeners or settings are set up here.
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given HTML text, as UTF-8, with no base URL. */
    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
