/*
 * Robolectric tests of the WebView client that Home installs. The tests call its callbacks
 * directly on a Home opened at P and check the binding's views, the WebView shadow, started
 * intents and services, dialogs and the clipboard. They cover page start and finish, error and SSL
 * pages, HTTP login, link overrides for store and intent URLs, the URL field's focus panel and the
 * long-press link menu.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;

import com.raldafen.incognito.Activitys.Home;
import com.raldafen.incognito.R;
import com.raldafen.incognito.databinding.ActivityHomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserWebViewClientTest {
    static final String P = "https://example.com/p", L = "https://example.com/l", I = L + ".png";
    final Application app = RuntimeEnvironment.getApplication();
    final Home home = Robolectric.buildActivity(Home.class, new Intent(Intent.ACTION_VIEW, Uri.parse(P))).setup().get();
    final ActivityHomeBinding b = home.binding;
    final WebView web = home.webView;
    /**
     * The client is read back from the shadow, so the tests call the same object that Home set on
     * its WebView.
     */
    final BrowserWebViewClient client = (BrowserWebViewClient) shadowOf(web).getWebViewClient();

    @Test
    public void pageStartAndFinishShowAddressOrBlankPage() {
        client.onPageStarted(web, P, null);
        assertEquals(View.VISIBLE, b.loadingIndicator.getVisibility());
        assertEquals(P, b.urlInput.getText().toString());
        client.onPageFinished(web, P);
        assertEquals(View.INVISIBLE, b.progressBar.getVisibility());

        // about:blank counts as no page: the security icon is disabled, the field is emptied and
        // its hint shows the chosen search engine's home page.
        client.onPageStarted(web, "about:blank", null);
        client.onPageFinished(web, "about:blank");
        assertFalse(b.securityIcon.isEnabled());
        assertEquals("", b.urlInput.getText().toString());
        assertEquals(home.settings.getHomeUrl(), b.urlInput.getHint().toString());
    }

    @Test
    public void errorAndSslPagesRetryReloadAndProceed() {
        // Code -2 shows the no-internet text and hides the WebView; code -8 below shows a
        // different message.
        client.onReceivedError(web, -2, "", P);
        assertEquals(home.getString(R.string.no_internet_connectio), b.errorText.getText().toString());
        assertEquals(View.GONE, web.getVisibility());
        b.errorRetryButton.performClick();
        client.onReceivedError(web, -8, "", P);
        assertEquals(home.getString(R.string.The_site), b.errorText.getText().toString());
        // A normal start and finish afterwards hides the error page again.
        client.onPageStarted(web, P, null);
        client.onPageFinished(web, P);
        assertEquals(View.GONE, b.errorPage.getVisibility());

        // Index 0 records proceed and index 1 records cancel; an array lets the anonymous handler
        // write results that the test can read.
        boolean[] proceeded = new boolean[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
                proceeded[1] = true;
            }
        };
        // A date error is cancelled at once, without showing the SSL page.
        client.onReceivedSslError(web, handler, new SslError(SslError.SSL_DATE_INVALID, (SslCertificate) null, P));
        assertEquals(View.GONE, b.sslLayout.getVisibility());
        assertTrue(proceeded[1]);
        // An untrusted certificate shows the SSL page, where the user picks reload or proceed.
        client.onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, P));
        assertEquals(View.VISIBLE, b.sslLayout.getVisibility());
        b.reloadButton.performClick();
        b.proceedButton.performClick();
        // The shadow counts reloads over the whole test, not only the press just above.
        assertEquals(2, shadowOf(web).getReloadInvocations());
        assertTrue(proceeded[0]);
    }

    @Test
    public void loginDialogProceedsWithTypedNameAndPassword() {
        String[] given = new String[2];
        client.onReceivedHttpAuthRequest(web, new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                given[0] = user;
                given[1] = password;
            }
        }, "example.com", "realm");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.username)).setText("ann");
        ((EditText) dialog.findViewById(R.id.password)).setText("secret");
        // The positive button hands the typed name and password to the handler's proceed; idling
        // lets that run before the check.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(home.getMainLooper()).idle();
        assertEquals("ann secret", given[0] + " " + given[1]);
    }

    @Test
    public void storeLinksOpenTheStoreIntentLinksTheirFallbackAppSchemesNothing() {
        // The store link opens the store intent with only its id parameter, so &hl=en is dropped.
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=org.app&hl=en"));
        assertEquals(Uri.parse("market://details?id=org.app"), shadowOf(app).getNextStartedActivity().getData());
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://x#Intent;scheme=y;S.browser_fallback_url=https%3A%2F%2Fexample.com%2Ff;end"));
        assertEquals("https://example.com/f", web.getUrl());
        // A fallback with a file URL is not loaded, so the page stays at the earlier fallback.
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://x#Intent;scheme=y;S.browser_fallback_url=file%3A%2F%2F%2Fdata%2Fx;end"));
        assertEquals("https://example.com/f", web.getUrl());
        // Without a fallback the client returns false and lets the WebView handle the link.
        assertFalse(client.shouldOverrideUrlLoading(web, "intent://x#Intent;scheme=y;end"));
        // Other app schemes are consumed, while a plain https page loads normally.
        assertTrue(client.shouldOverrideUrlLoading(web, "fb://page/1"));
        assertFalse(client.shouldOverrideUrlLoading(web, P));
    }

    @Test
    public void focusShowsSearchPanelWithPageCardAndBlurRestoresToolbars() {
        // Focusing the URL field opens the search panel with a card for the current page.
        b.urlInput.requestFocus();
        assertEquals(View.VISIBLE, b.searchPanel.getVisibility());
        assertEquals(View.VISIBLE, b.currentPageCard.getVisibility());
        assertEquals(P, b.currentPageUrl.getText().toString());
        b.urlInput.clearFocus();
        assertEquals(View.GONE, b.searchPanel.getVisibility());
        assertEquals(View.VISIBLE, b.bottomBar.getVisibility());
    }

    @Test
    public void longPressMenuOpensCopiesDownloadsAndNarrowsToImage() {
        // A hit on an anchor makes the long press show a four-item link menu.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, L));
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(4, menu.getItems().length);
        // Item 0 opens the link in a new tab and item 1 copies it. Once storage permission is
        // granted, item 3 starts the download service with the link as its url extra.
        menu.clickOnItem(0);
        assertEquals(2, home.tabs.size());
        assertEquals(L, home.webView.getUrl());
        menu.clickOnItem(1);
        assertEquals(L, ((ClipboardManager) home.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        menu.clickOnItem(3);
        assertEquals(L, shadowOf(app).getNextStartedService().getStringExtra("url"));

        // With an image address the menu gains a fifth item, which opens a dialog titled with the
        // image URL.
        home.showLinkMenu(L, I);
        menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(5, menu.getItems().length);
        menu.clickOnItem(4);
        assertEquals(I, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
