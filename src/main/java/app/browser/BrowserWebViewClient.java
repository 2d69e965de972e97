/*
 * Drives the Home activity's toolbar, progress bar and error overlays from WebView page events.
 * onPageStarted clears home.pageError and shows the loading state, and the error callbacks set
 * pageError and swap the page for an error or SSL layout. onPageFinished then reads that flag to
 * decide whether to keep the page hidden or remove the overlays. Retry, reload and proceed buttons
 * get listeners from sibling classes, and about:blank and the literal text "null" both count as
 * the blank homepage.
 */
package app.browser;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.raldafen.incognito.Activitys.Home;
import com.raldafen.incognito.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BrowserWebViewClient extends WebViewClient {

    /**
     * Indexed by SslError.getPrimaryError(), whose constants run 0 to 5 in this order; for
     * example, a value of 3 reads "Untrusted CA".
     */
    public final String[] sslErrorMessages = {
            "Not yet valid",
            "Expired",
            "Hostname mismatch",
            "Untrusted CA",
            "Invalid date",
            "Unknown error"
    };

    public final Home home;

    public BrowserWebViewClient(Home home) {
        this.home = home;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The error callbacks set pageError after onPageStarted cleared it, so true here means
        // this load failed and the WebView stays hidden under the error overlay.
        if (home.pageError) {
            view.setVisibility(View.GONE);
            home.onUrlChanged(url);

            new AdRequest.Builder().build();
        } else {
            // A successful load removes any overlay left by an earlier failed load.
            home.binding.sslLayout.setVisibility(View.GONE);
            home.binding.errorPage.setVisibility(View.GONE);
            home.binding.errorOverlay.setVisibility(View.GONE);
        }

        // The text "null" is handled like about:blank; TabsObserver builds that same text from a
        // missing URL with getUrl()+"".
        if (url.equals("about:blank") || url.equals("null")) {
            // Reset toolbar to default
            home.resetToolbar();

            // Show homepage url
            home.setUrlText(home.settings.getHomeUrl());

            // Disable security icon
            home.binding.securityIcon.setEnabled(false);

            // Hide loadingIndicator after page load
            home.binding.loadingIndicator.setVisibility(View.GONE);

            // Clean url input
            home.binding.urlInput.setText("");

            home.binding.progressBar.setVisibility(View.INVISIBLE);
            home.blankPage = true;
        } else {
            // progressBar INVISIBLE
           home.binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each new load starts with no error; the error callbacks for this load may set the flag
        // again before onPageFinished.
        home.pageError = false;
        if (url.equals("about:blank") || url.equals("null")) {
            // Reset toolbar to default
            home.resetToolbar();

            // Show homepage url
            home.setUrlText(home.settings.getHomeUrl());

            // Disable security icon
            home.binding.securityIcon.setEnabled(false);

            // Hide loadingIndicator
            home.binding.loadingIndicator.setVisibility(View.GONE);

            home.binding.progressBar.setVisibility(View.INVISIBLE);
            home.blankPage = true;
        } else {
            // progressBar VISIBLE
            home.binding.progressBar.setVisibility(View.VISIBLE);

            home.binding.sslLayout.setVisibility(View.GONE);
            home.binding.searchBar.setVisibility(View.GONE);
            // The frame is hidden behind the loading indicator while the page loads; TabsObserver
            // shows it again when a selected tab's progress is 100.
            home.binding.webFrame.setVisibility(View.GONE);

            home.binding.loadingIndicator.setVisibility(View.VISIBLE);

            // Change security icon
            home.binding.securityIcon.setImageResource(R.drawable.lock_svgrepo_com);

            // Enable security icon
            home.binding.securityIcon.setEnabled(true);
            home.blankPage = false;
        }
        // Starting a navigation leaves fullscreen mode, and the WebView is made visible again in
        // case an earlier error set it to GONE.
        if (home.fullScreen) home.exitFullScreen();
        view.setVisibility(View.VISIBLE);
        home.onUrlChanged(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Both branches set pageError so that onPageFinished keeps the WebView hidden, and both
        // wire the retry button to reload this WebView through ErrorPageClickListener type 0.
        switch (errorCode) {
            // Connection and DNS failures show the no-internet icon and message; every other error
            // code shows a generic site message without the icon.
            case ERROR_CONNECT:
            case ERROR_HOST_LOOKUP:

                // Show the no internet page and hide the web page
               home.pageError = true;
               home.binding.errorPage.setVisibility(View.VISIBLE);
               home.binding.errorRetryButton.setOnClickListener(new ErrorPageClickListener(home, view, 0));
               home.binding.errorText.setText(home.getString(R.string.no_internet_connectio));
               home.binding.noInternetIcon.setVisibility(View.VISIBLE);

               view.setVisibility(View.GONE);

               home.binding.errorOverlay.setVisibility(View.VISIBLE);
                break;
            default:
                // Show Error
                home.pageError = true;
                home.binding.errorOverlay.setVisibility(View.VISIBLE);

                home.binding.errorText.setText(home.getString(R.string.The_site));
                home.binding.noInternetIcon.setVisibility(View.GONE);
                home.binding.errorPage.setVisibility(View.VISIBLE);
                home.binding.errorRetryButton.setOnClickListener(new ErrorPageClickListener(home, view, 0));
                break;
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // setCancelable(false) means the dialog closes only through a button: OK (type 0) passes
        // the typed login_password fields to the handler, and Cancel (type 1) cancels it.
        new AlertDialog.Builder(home)
                .setTitle(host)
                .setView(R.layout.login_password)
                .setCancelable(false)
                .setPositiveButton("OK", new HttpAuthDialogListener(handler, 0))
                .setNegativeButton("Cancel", new HttpAuthDialogListener(handler, 1))
                .show();
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // Example: primaryError 1 maps to "Expired", while a value outside 0 to 5, such as 9,
        // becomes "Unknown error 9".
        int primaryError = error.getPrimaryError();
        String errorMessage;
        if (primaryError >= 0 && primaryError < sslErrorMessages.length) {
            errorMessage = sslErrorMessages[primaryError];
        } else {
            errorMessage = "Unknown error " + primaryError;
        }
        // Certificates with an invalid date are cancelled with no UI shown. Every other SSL error
        // shows the SSL layout and leaves the handler pending until the user presses reload or
        // proceed.
        if (!errorMessage.equals("Invalid date")) {
            home.pageError = true;
            home.binding.errorOverlay.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            // Show the SSL error layout
            home.binding.sslLayout.setVisibility(View.VISIBLE);

            home.binding.webFrame.setVisibility(View.GONE);

            // Reload goes to ToolbarClickListener type 1, which reloads home.webView; proceed goes
            // to DownloadClickListener type 0, which calls handler.proceed().
            home.binding.reloadButton.setOnClickListener(new ToolbarClickListener(1, home));
            home.binding.proceedButton.setOnClickListener(new DownloadClickListener(0, home, handler));
            home.binding.errorPage.setVisibility(View.GONE);
        } else {
            handler.cancel();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Overrides urls that can't be opened inside WebView
        if (url.startsWith("market://details?") ||
                url.startsWith("intent://play.google.com/") ||
                url.startsWith("intent://details?")) {
            // Open Google Play links in the store app
            try {
                Matcher matcher = Pattern.compile("id=([^&]+)").matcher(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + (matcher.find() ? matcher.group(1) : null)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A failure to start the store is ignored, and true is still returned so that the
                // WebView does not load the link itself.
                home.startActivity(intent);
            } catch (RuntimeException ignored) {
            }

            return true;
        } else if (url.startsWith("intent://")) {
            // Check if it has a fallback URL specified
            int fallbackStart = url.indexOf(";S.browser_fallback_url=");
            if (fallbackStart != -1) {
                fallbackStart += ";S.browser_fallback_url=".length();
                int fallbackEnd = url.indexOf(';', fallbackStart);
                if (fallbackEnd != -1 && fallbackEnd != fallbackStart) {
                    // Load the fallback URL when it is a web address
                    String fallbackUrl = Uri.decode(url.substring(fallbackStart, fallbackEnd));
                    if (URLUtil.isNetworkUrl(fallbackUrl)) {
                        view.loadUrl(fallbackUrl);
                    }
                    // A fallback that is not http or https is dropped but still consumed. An
                    // intent URL with no fallback, or an empty one, falls through to return false.
                    return true;
                }
            }
        } else if (url.startsWith("imdb://") ||
                url.startsWith("reddit://") ||
                url.startsWith("spotify://") ||
                url.startsWith("etsy://") ||
                url.startsWith("whatsapp://") ||
                url.startsWith("fb://") ||
                url.startsWith("robloxmobile://")) {
            // App schemes are blocked
            return true;
        }
        return false;
    }


}
