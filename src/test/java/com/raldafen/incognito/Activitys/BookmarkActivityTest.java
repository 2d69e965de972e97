/*
 * Checks bookmarks end to end. Bookmarks are written through the browser popup's star listener,
 * then BookmarkActivity is started and its list is read. Rows are filtered by the search view,
 * opened, and shared or deleted through each row's menu. Database work runs on other threads, so
 * each check waits through waitFor, and the shared database singleton is closed and dropped after
 * each test.
 */
package com.raldafen.incognito.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldafen.incognito.Data.Data_name;
import com.raldafen.incognito.R;

import adapters.BrowserPopup;
import app.browser.DownloadClickListener;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    @After
    public void closeDatabase() {
        Data_name.getInstance(RuntimeEnvironment.getApplication()).close();
        // Clearing the singleton field makes the next getInstance open a fresh database instead of
        // handing back the closed one.
        Data_name.instance = null;
    }

    /** Idles the main looper until the condition holds (database work runs on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives the condition up to 300 rounds of idling plus a 10 ms sleep, about three seconds,
        // then idles once more and fails the test if it still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks the popup's star while the page has this URL and title. */
    static void star(String url, String title) {
        BrowserPopup popup = new BrowserPopup();
        // The overrides supply the URL and title that the star listener reads from the page.
        popup.webView = new WebView(RuntimeEnvironment.getApplication()) {
            @Override public String getOriginalUrl() { return url; }
            @Override public String getTitle() { return title; }
        };
        popup.window = new PopupWindow();
        // Listener kind 3 is clicked with a null view; each call toggles the bookmark for the
        // page's URL.
        new DownloadClickListener(3, popup, Data_name.getInstance(RuntimeEnvironment.getApplication())).onClick(null);
    }

    static void menu(RecyclerView list, int row, int item) {
        list.getChildAt(row).findViewById(R.id.more_site).performClick();
        // The row's more_site button shows a PopupMenu; its item listener is called directly with
        // the chosen item instead of tapping the menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void listsNewestFirstFiltersOpensAndDeletesBookmarks() throws Exception {
        star("https://one.test/", "First page");
        star("https://two.test/", "Second page");
        star("https://three.test/", "Third page");
        star("https://three.test/", "Third page"); // bookmarked already: the star removes it
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        RecyclerView list = activity.binding.bookmarkList;
        // Three stars and one unstar leave two bookmarks, listed newest first: Second page above
        // the first page's URL.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Second page", ((TextView) list.getChildAt(0).findViewById(R.id.Title_site_text)).getText().toString());
        assertEquals("https://one.test/", ((TextView) list.getChildAt(1).findViewById(R.id.Title_site_url)).getText().toString());

        // The filter ignores case, so "FIRST" matches "First page".
        activity.binding.bookmarkSearch.setQuery("FIRST", false);
        waitFor(() -> list.getChildCount() == 1);
        // Opening a bookmark starts Home with the addnewtab action and the URL in url_site, and
        // finishes the bookmark screen.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home.class.getName(), intent.getComponent().getClassName());
        assertEquals("addnewtab", intent.getAction());
        assertEquals("https://one.test/", intent.getStringExtra("url_site"));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        RecyclerView list2 = activity.binding.bookmarkList;
        waitFor(() -> list2.getChildCount() == 2);
        // Row 0 is Second page; sharing puts its URL into EXTRA_TEXT, and deleting it leaves one
        // row.
        menu(list2, 0, R.id.share_bookmark);
        assertEquals("https://two.test/", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        menu(list2, 0, R.id.delete_bookmark);
        waitFor(() -> list2.getChildCount() == 1);
        // The empty view stays hidden while one bookmark remains and shows once the last is
        // deleted.
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());
        menu(list2, 0, R.id.delete_bookmark);
        // Copied into an effectively final local so the lambda below can use it.
        BookmarkActivity last = activity;
        waitFor(() -> last.bookmarks.isEmpty());
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
    }
}
