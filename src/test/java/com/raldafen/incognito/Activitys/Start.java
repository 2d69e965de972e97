/*
 * Runs Home under Robolectric with native rendering and replays the page start, full progress and
 * finish through the app's own WebView clients. It then idles the main looper, prints the URL
 * field, the page, the tab count and which binding panels are shown, and draws the decor view into
 * a bitmap. The order matters: activity setup, then the callbacks, then idling, then reading
 * state.
 */
package com.raldafen.incognito.Activitys;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README "Start"): starts Home from the launcher intent (or a VIEW intent
 * with -Durl=...), prints what the screen shows and saves the window to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // An unset property falls back to the empty string, which selects the launcher intent; any
        // other value becomes the data Uri of a VIEW intent.
        String url = System.getProperty("url", "");
        Intent intent = url.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setup() drives the activity through create, start, resume and visible, so the window has
        // a decor view before it is measured.
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        // The host's part: Robolectric's WebView loads nothing, so the page's start, progress and
        // finish are reported to the app's clients as a WebView would.
        String page = home.webView.getUrl();
        shadowOf(home.webView).getWebViewClient().onPageStarted(home.webView, page, null);
        // 100 is the value a WebView reports when loading is complete.
        shadowOf(home.webView).getWebChromeClient().onProgressChanged(home.webView, 100);
        shadowOf(home.webView).getWebViewClient().onPageFinished(home.webView, page);
        // Runs any work the callbacks posted to the main thread, so the printed state includes it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("URL field: \"" + home.binding.urlInput.getText() + "\" (hint \"" + home.binding.urlInput.getHint() + "\")");
        System.out.println("Page: " + home.webView.getUrl());
        System.out.println("Tabs: " + home.binding.tabCount.getText());
        StringBuilder panels = new StringBuilder("Visible panels:");
        for (String name : new String[]{"urlBar", "findBar", "progressBar", "loadingIndicator", "webFrame",
                "errorOverlay", "errorPage", "sslLayout", "searchPanel", "searchBar", "bottomBar"}) {
            // Each field is looked up by name; a name the binding lacks throws
            // NoSuchFieldException and fails the run. isShown is true only if the view and all of
            // its ancestors are visible.
            if (((View) home.binding.getClass().getField(name).get(home.binding)).isShown()) {
                panels.append(' ').append(name);
            }
        }
        System.out.println(panels);
        View window = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
