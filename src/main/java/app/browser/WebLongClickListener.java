/*
 * Turns a long press on the web view into Home's link menu, using the hit test to decide what was
 * pressed: a plain link, a plain image, or a linked image or unknown target. It returns false,
 * leaving the default long-press behavior, when nothing usable is found.
 */
package app.browser;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.raldafen.incognito.Activitys.Home;

public final class WebLongClickListener implements View.OnLongClickListener {
    public final Home home;

    public WebLongClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final boolean onLongClick(View view) {
        Home home = this.home;
        WebView webView = (WebView) view;
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        int type = hitTestResult.getType();
        // These types are resolved through requestFocusNodeHref, which fills the message's data
        // bundle under the "url" and "src" keys.
        if (type == WebView.HitTestResult.UNKNOWN_TYPE || type == WebView.HitTestResult.EMAIL_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // Ask the page for the link and image under the touch point
            Message obtainMessage = new Handler().obtainMessage();
            // The bundle is read right after the call, from the same message. Empty strings become
            // null, so showLinkMenu gets null for any missing part.
            webView.requestFocusNodeHref(obtainMessage);
            String url = obtainMessage.getData().getString("url");
            if ("".equals(url)) {
                url = null;
            }
            String extra = obtainMessage.getData().getString("src");
            if ("".equals(extra)) {
                extra = null;
            }
            // With neither a link nor an image source the press is not consumed.
            if (url == null && extra == null) {
                return false;
            }
            home.showLinkMenu(url, extra);
            return true;
        } else if (type == WebView.HitTestResult.IMAGE_TYPE) {
            // For a plain image the extra is the image URL, so the link slot gets null.
            home.showLinkMenu(null, hitTestResult.getExtra());
            return true;
        } else if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            return false;
        } else {
            // For a plain link the extra is the link URL, and no image is passed.
            home.showLinkMenu(hitTestResult.getExtra(), null);
            return true;
        }
    }
}
