/*
 * Click actions for the error page and page menus, chosen by type. Type 0 reloads the WebView, 1
 * shares its original URL as plain text, and 2 copies the current URL into the address bar. Any
 * other value copies the original URL to the clipboard.
 */
package app.browser;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.raldafen.incognito.Activitys.Home;

public final class ErrorPageClickListener implements View.OnClickListener {
    public final int type;
    public final Home home;
    public final WebView webView;

    public ErrorPageClickListener(Home home, WebView webView, int type) {
        this.type = type;
        this.home = home;
        this.webView = webView;
    }

    @Override
    public void onClick(final View view) {
        switch (type){
            case 0:
                // Used by the retry button on both error pages that BrowserWebViewClient shows.
                webView.reload();
                break;
            case 1:
                try {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TEXT, webView.getOriginalUrl());
                    intent.setType("text/plain");
                    home.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    Toast.makeText(home, "You don't have apps to run", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // getUrl() gives the current URL, while the share and copy actions use
                // getOriginalUrl(), the URL before any redirects.
                home.binding.urlInput.setText(webView.getUrl());
                break;
            default:
                ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", webView.getOriginalUrl());
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(home.getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
        }
    }
}
