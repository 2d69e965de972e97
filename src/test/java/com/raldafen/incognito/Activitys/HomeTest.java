/*
 * Exercises the Home activity through its views and its WebChromeClient under Robolectric. Tests
 * cover start-up tabs and intents, the address bar's go action and search engines, back handling,
 * the page preview and toolbar buttons, and find in page. Others cover permission prompts for
 * location, camera and file upload, and load progress. Each test starts its own Home through
 * start, then calls Home's callbacks directly and checks views, the WebView's URL or the intents
 * it starts.
 */
package com.raldafen.incognito.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.browser.FindResultListener;
import app.browser.HomeEditorActionListener;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static Home start(Intent intent) {
        return Robolectric.buildActivity(Home.class, intent).setup().get();
    }

    static Home start() {
        // The launcher intent carries no URL, so Home opens a single blank tab.
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void startsWithBlankTabOrTheIntentsUrl() {
        Home home = start();
        assertEquals(1, home.tabs.size());
        assertEquals("about:blank", home.webView.getUrl());
        assertEquals("1", home.binding.tabCount.getText().toString());

        // A VIEW intent's data URI is loaded as the first page.
        home = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")));
        assertEquals("https://example.com/a", home.webView.getUrl());

        Intent site = new Intent(home, Home.class).setAction("addnewtab").putExtra("url_site", "https://example.org/");
        // The addnewtab action with url_site opens that URL in a new tab, giving two tabs.
        home.onNewIntent(site);
        assertEquals(2, home.tabs.size());
        assertEquals("https://example.org/", home.webView.getUrl());
    }

    @Test
    public void goLoadsAddressOrSearchOfChosenEngine() {
        // Saved before Home starts so that it uses search engine 1, whose searches go to bing.com.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("Search", 1).commit();
        Home home = start();
        HomeEditorActionListener go = new HomeEditorActionListener(home);
        home.binding.urlInput.setText("example.com/x");
        assertTrue(go.onEditorAction(home.binding.urlInput, 2, null));
        assertEquals("https://example.com/x", home.webView.getUrl());
        home.binding.urlInput.setText("cats and dogs");
        // Text with spaces becomes a search query, with the spaces encoded as %20.
        go.onEditorAction(home.binding.urlInput, 2, null);
        assertEquals("https://www.bing.com/search?q=cats%20and%20dogs", home.webView.getUrl());
        home.binding.urlInput.setText("");
        // Empty input loads nothing, so the previous search page stays.
        go.onEditorAction(home.binding.urlInput, 2, null);
        assertEquals("https://www.bing.com/search?q=cats%20and%20dogs", home.webView.getUrl());
        // Action 6, IME_ACTION_DONE, is not handled and returns false.
        assertFalse(go.onEditorAction(home.binding.urlInput, 6, null));
    }

    @Test
    public void backLeavesFullScreenThenSearchBarThenGoesBack() {
        Home home = start();
        shadowOf(home.webView).pushEntryToHistory("https://example.com/1");
        shadowOf(home.webView).pushEntryToHistory("https://example.com/2");
        View video = new View(home);
        // Showing a custom view sets fullScreen; with the search bar also open, three back presses
        // undo one state each.
        home.chromeClient.onShowCustomView(video, () -> { });
        home.binding.searchBar.setVisibility(View.VISIBLE);
        assertTrue(home.fullScreen);

        // The first press leaves full screen and detaches the custom view.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(home.fullScreen);
        assertEquals(null, video.getParent());
        // The second press hides the search bar; only the third reaches the WebView's goBack,
        // once.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, home.binding.searchBar.getVisibility());
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(home.webView).getGoBackInvocations());
    }

    @Test
    public void pagePreviewButtonsAndExitRestoreToolbars() {
        Home home = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/p")));
        home.binding.searchPanel.setVisibility(View.VISIBLE);
        home.binding.bottomBar.setVisibility(View.GONE);
        // Shows the preview for the loaded page; its edit button copies the page URL into the
        // address field and its share button starts an intent with the URL as EXTRA_TEXT.
        Home.showPagePreview(home.webView, home);
        home.binding.editButton.performClick();
        assertEquals("https://example.com/p", home.binding.urlInput.getText().toString());
        home.binding.shareButton.performClick();
        // The share intent is read from the application's started activities rather than the
        // activity's.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/p", share.getStringExtra(Intent.EXTRA_TEXT));

        // Undoes the state set above: the search panel is hidden and the bottom bar shown again.
        Home.exitUrlEditing(home);
        assertEquals(View.GONE, home.binding.searchPanel.getVisibility());
        assertEquals(View.VISIBLE, home.binding.bottomBar.getVisibility());
    }

    @Test
    public void toolbarButtonsClearGoHomeAndShowPageInfo() {
        Home home = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/t")));
        home.binding.clearButton.performClick();
        assertEquals("", home.binding.urlInput.getText().toString());
        // The security icon shows PageInfoDialogFragment through a fragment transaction, which
        // runs only once the looper idles.
        home.binding.securityIcon.performClick();
        shadowOf(home.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof app.tabs.PageInfoDialogFragment);
        // The home button goes back to about:blank.
        home.binding.homeButton.performClick();
        assertEquals("about:blank", home.webView.getUrl());
    }

    @Test
    public void findShowsMatchPositionAndCloses() {
        Home home = start();
        home.binding.urlBar.setVisibility(View.GONE);
        home.binding.findBar.setVisibility(View.VISIBLE);
        FindResultListener results = new FindResultListener(home);
        // The first argument is shown plus one, so 2 of 7 reads "3 / 7"; zero matches read "Not
        // found".
        results.onFindResultReceived(2, 7, true);
        assertEquals("3 / 7", home.binding.findResultText.getText().toString());
        results.onFindResultReceived(0, 0, true);
        assertEquals("Not found", home.binding.findResultText.getText().toString());
        // Closing find swaps the find bar back for the URL bar.
        home.closeFind();
        assertEquals(View.GONE, home.binding.findBar.getVisibility());
        assertEquals(View.VISIBLE, home.binding.urlBar.getVisibility());
    }

    @Test
    public void geolocationAsksThenAnswersOnPermissionResult() {
        Home home = start();
        boolean[] allowed = new boolean[1];
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> allowed[0] = allow;
        // Confirming the prompt asks for the location permission with request code 2 but leaves
        // the callback unanswered until the result arrives.
        home.chromeClient.onGeolocationPermissionsShowPrompt("https://maps.example", callback);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(home.getMainLooper()).idle();
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);
        assertFalse(allowed[0]);
        // A grant result of 0, PERMISSION_GRANTED, for fine location answers the callback with
        // allow set to true.
        home.onRequestPermissionsResult(2, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{0});
        assertTrue(allowed[0]);
    }

    @Test
    public void cameraAndUploadAnswerThroughTheirResults() {
        Home home = start();
        boolean[] granted = new boolean[1];
        // A video-capture request is confirmed in a dialog, then asks for the camera permission
        // with request code 1; granting that permission calls the request's grant.
        home.chromeClient.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://cam.example"); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted[0] = true; }
            public void deny() { }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(home.getMainLooper()).idle();
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertTrue(granted[0]);

        Uri[][] chosen = new Uri[1][];
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
        // The chooser starts an activity for a result and sets fileChooserOpened; the test feeds
        // that started intent back with RESULT_OK.
        home.chromeClient.onShowFileChooser(home.webView, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return picker; }
        });
        assertTrue(home.fileChooserOpened);
        Intent data = new Intent();
        // The picked file comes as ClipData, and its URI reaches the callback as the first
        // element.
        data.setClipData(ClipData.newRawUri("", Uri.parse("content://files/a.txt")));
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        assertEquals(Uri.parse("content://files/a.txt"), chosen[0][0]);
    }

    @Test
    public void progressAt100ShowsThePage() {
        Home home = start();
        home.binding.webFrame.setVisibility(View.GONE);
        home.binding.loadingIndicator.setVisibility(View.VISIBLE);
        // Below 100 only the progress bar moves and the page frame stays hidden.
        home.chromeClient.onProgressChanged(home.webView, 40);
        assertEquals(40, home.binding.progressBar.getProgress());
        assertEquals(View.GONE, home.binding.webFrame.getVisibility());
        // At 100 the page frame is shown and the loading indicator hidden.
        home.chromeClient.onProgressChanged(home.webView, 100);
        assertEquals(View.VISIBLE, home.binding.webFrame.getVisibility());
        assertEquals(View.GONE, home.binding.loadingIndicator.getVisibility());
    }
}
