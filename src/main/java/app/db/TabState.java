/*
 * Pairs a tab's WebView with a visible flag that starts true.
 */
package app.db;

import android.webkit.WebView;

public final class TabState {


    public boolean visible;

    public final WebView webView;

    public TabState(WebView webView) {
        this.webView = webView;
        visible = true;
    }

}
