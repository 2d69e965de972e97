/*
 * Robolectric tests of the browser menu popup in Home. Each helper reopens the menu with the menu
 * button, clicks an item found in the latest popup window and idles the main looper. The tests
 * then check the WebView shadow, started intents, dialogs, stored preferences or the find bar. The
 * Page shadow supplies progress and title and records stop and find calls, and the database
 * singleton is closed and reset after every test.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.raldafen.incognito.Activitys.BookmarkActivity;
import com.raldafen.incognito.Activitys.DownloadActivity;
import com.raldafen.incognito.Activitys.Home;
import com.raldafen.incognito.Activitys.SettingActivity;
import com.raldafen.incognito.Data.Data_name;
import com.raldafen.incognito.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserPopupTest.Page.class)
public class BrowserPopupTest {

    /** Progress, title and find calls, which Robolectric's WebView does not keep. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        /**
         * 100 counts as a finished load; a test lowers it so the reload item turns into stop.
         */
        int progress = 100;
        /**
         * Calls are appended in order, so comparing the whole string checks both which calls ran
         * and their sequence.
         */
        String calls = "";
        @Implementation protected int getProgress() { return progress; }
        @Implementation protected String getTitle() { return "Page"; }
        @Implementation protected void stopLoading() { calls += "stop;"; }
        @Implementation protected void findAllAsync(String text) { calls += "find " + text + ";"; }
        @Implementation protected void findNext(boolean forward) { calls += "next " + forward + ";"; }
    }

    /**
     * getInstance builds the database if the test never opened it, and setting instance to null
     * makes the next test build a new one.
     */
    @After
    public void closeDatabase() {
        Data_name.getInstance(RuntimeEnvironment.getApplication()).close();
        Data_name.instance = null;
    }

    static Home start(String url) {
        // setup runs the activity through create, start and resume, with the given URL as the VIEW
        // intent's data.
        return Robolectric.buildActivity(Home.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
    }

    static Page page(Home home) {
        return Shadow.extract(home.webView);
    }

    static <T extends View> T item(Home home, int id) {
        // Clicking the menu button shows the popup again, so views are read from the menu as it
        // stands now, after any change to progress or settings.
        home.binding.menuButton.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    static void click(Home home, int id) {
        item(home, id).performClick();
        // Idling lets work posted by the click, such as starting an activity or showing a dialog,
        // run before the test asserts.
        shadowOf(home.getMainLooper()).idle();
    }

    static boolean showing() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
    }

    static int icon(Home home) {
        // Reads which drawable resource the reload item was last given, which tells the reload
        // icon from the stop icon.
        return shadowOf(((ImageView) item(home, R.id.ReloadIcon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void reloadOrStopFollowProgressAndForwardNeedsHistory() {
        Home home = start("https://a.test/");
        assertEquals(R.drawable.reload_svgrepo_com, icon(home));
        click(home, R.id.ReloadIcon);
        assertEquals(1, page(home).getReloadInvocations());

        // At 40 the page counts as loading, so the same item shows the stop icon and its click
        // calls stopLoading instead of reload.
        page(home).progress = 40;
        assertEquals(R.drawable.ic_multiply_cancel_svgrepo_com, icon(home));
        click(home, R.id.ReloadIcon);
        assertEquals("stop;", page(home).calls);

        // With no forward history the click does nothing and the popup stays open.
        click(home, R.id.Next);
        assertEquals(0, page(home).getGoForwardInvocations());
        assertTrue(showing());
        page(home).pushEntryToHistory("https://a.test/");
        page(home).pushEntryToHistory("https://b.test/");
        // Two entries and one step back leave one forward entry, so the next click calls goForward
        // once.
        home.webView.goBack();
        click(home, R.id.Next);
        assertEquals(1, page(home).getGoForwardInvocations());
    }

    @Test
    public void itemsOpenTabShareAndScreensAddDownloadDoesNothing() {
        Home home = start("https://a.test/");
        int[] items = {R.id.SettingIcon, R.id.BookMarkIcon, R.id.DownloadIcon};
        Class<?>[] screens = {SettingActivity.class, BookmarkActivity.class, DownloadActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(home, items[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        click(home, R.id.ShareIcon);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://a.test/", share.getStringExtra(Intent.EXTRA_TEXT));
        // A fresh WebView has loaded no URL, yet share must still send an intent; the shown view
        // is put back afterwards.
        WebView shown = home.webView;
        home.webView = new WebView(home);
        click(home, R.id.ShareIcon);
        assertEquals(Intent.ACTION_SEND, shadowOf(home).getNextStartedActivity().getAction());
        home.webView = shown;

        click(home, R.id.AddTabIcon);
        assertEquals(2, home.tabs.size());
        assertEquals("about:blank", home.webView.getUrl());

        click(home, R.id.AddDownloadIcon);
        // The download item keeps the popup open and starts no screen.
        assertTrue(showing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pageInfoTellsSecureAndShortcutOpensHomeOnThePage() {
        for (String url : new String[]{"http://a.test/", "https://a.test/"}) {
            click(start(url), R.id.InfoIcon);
            AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Page", ((TextView) info.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            // For http the message reads the URL, a blank line and "Connection is not secure"; for
            // https the "not " is left out.
            assertEquals(url + "\n\nConnection is " + (url.startsWith("https") ? "" : "not ") + "secure",
                    ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        }

        Home home = start("https://a.test/");
        ShortcutManager shortcuts = home.getSystemService(ShortcutManager.class);
        // The shadow is told that pinning is supported, so the click can pin a shortcut.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        click(home, R.id.AddToScreen);
        Intent opens = shortcuts.getPinnedShortcuts().get(0).getIntent();
        assertEquals(Home.class.getName(), opens.getComponent().getClassName());
        // The pinned shortcut opens Home with the page URL as its data.
        assertEquals("https://a.test/", opens.getDataString());
    }

    @Test
    public void desktopSwitchStoresAppliesReloadsAndStartsFromStoredValue() {
        Home home = start("https://a.test/");
        click(home, R.id.DesktopModeIcon);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("DesktopMode", false));
        assertEquals(util.AppUtils.DESKTOP_USER_AGENT, home.webView.getSettings().getUserAgentString());
        assertEquals(1, page(home).getReloadInvocations());
        // Reopening the menu shows the switch checked, matching the stored value.
        assertTrue(((MaterialSwitch) item(home, R.id.DesktopModeIcon)).isChecked());
    }

    @Test
    public void findInPageSearchesTypedTextStepsBothWaysAndCloses() {
        Home home = start("https://a.test/");
        click(home, R.id.FindPageIcon);
        assertEquals(View.VISIBLE, home.binding.findBar.getVisibility());
        // Setting the text fires the find field's watcher, which calls findAllAsync; previous and
        // next then step backwards and forwards.
        home.binding.findInput.setText("cat");
        home.binding.findPrevious.performClick();
        home.binding.findNext.performClick();
        assertEquals("find cat;next false;next true;", page(home).calls);
        home.binding.findClose.performClick();
        assertEquals(View.GONE, home.binding.findBar.getVisibility());
        // Closing the find bar brings the URL bar back.
        assertEquals(View.VISIBLE, home.binding.urlBar.getVisibility());
    }
}
