/*
 * Drives Home's tabs bottom sheet under Robolectric. Each test launches Home with a blank tab plus
 * an example.com tab and opens the sheet through the tabs button. It then clicks, swipes or
 * cancels rows and checks Home's tab list, current index, shown URL and toolbar views. The static
 * helpers keep that order: build Home, open and lay out the sheet, then look up row holders.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldafen.incognito.Activitys.Home;
import com.raldafen.incognito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adapters.BrowserPopupTest;
import adapters.TabViewHolder;
import app.db.TabState;

@RunWith(RobolectricTestRunner.class)
public class TabsDialogTest {

    /**
     * Idles the main looper twenty times rather than once, so work posted by earlier posted work
     * (fragment transactions, tab switches) also runs before the assertions.
     */
    static void idle(Home home) {
        for (int i = 0; i < 20; i++) {
            shadowOf(home.getMainLooper()).idle();
        }
    }

    /** Home with a blank tab and example.com, the sheet opened by the tabs button. */
    static TabsDialog openSheet(Home home) {
        home.binding.tabsButton.performClick();
        idle(home);
        // The sheet is taken as the first fragment, which holds only while no other fragment is
        // attached to Home.
        TabsDialog dialog = (TabsDialog) home.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = dialog.binding.listTabs;
        // Measuring and laying the list out at 1000 by 2000 pixels makes RecyclerView create
        // holders for the rows; without it findViewHolderForAdapterPosition returns null and row()
        // yields null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return dialog;
    }

    static Home home() {
        Home home = Robolectric.buildActivity(Home.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // openUrl adds a second tab, so the sheet shows two rows: row 0 is the blank start tab and
        // row 1 is example.com.
        home.openUrl("https://example.com/");
        return home;
    }

    static TabViewHolder row(TabsDialog dialog, int position) {
        // Returns null for a position whose row has not been laid out, so callers go through
        // openSheet first.
        return (TabViewHolder) dialog.binding.listTabs.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void sheetListsTabsWithTitlesAndSelection() {
        Home home = home();
        TabsDialog dialog = openSheet(home);
        // The tab opened last is the selected one, at index 1; its card gets the ColorAct stroke
        // while row 0 gets NoSelect.
        assertEquals(1, dialog.selectedIndex);
        assertEquals(2, dialog.binding.listTabs.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.HomePage), row(dialog, 0).titleText.getText().toString());
        assertEquals(home.getColor(R.color.ColorAct), row(dialog, 1).card.getStrokeColor());
        assertEquals(home.getColor(R.color.NoSelect), row(dialog, 0).card.getStrokeColor());
    }

    @Test
    public void aTabNotYetLoadedGetsItsRowBound() {
        Home home = home();
        // Added straight to Home's list without loading a page, giving a third row for a tab that
        // has never been shown.
        home.tabs.add(new TabState(new WebView(home)));
        TabsDialog dialog = openSheet(home);
        assertTrue(row(dialog, 2).itemView.hasOnClickListeners());
        assertTrue(row(dialog, 2).cancelButton.hasOnClickListeners());
        row(dialog, 2).itemView.performClick();
        idle(home);
        // Choosing the unloaded tab shows the loading indicator; the share button still starts an
        // ACTION_SEND intent while the address field has focus.
        assertEquals(View.VISIBLE, home.binding.loadingIndicator.getVisibility());
        home.binding.urlInput.requestFocus();
        home.binding.shareButton.performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void rowClickSelectsThatTab() {
        Home home = home();
        TabsDialog dialog = openSheet(home);
        row(dialog, 0).itemView.performClick();
        idle(home);
        assertEquals(0, home.currentTabIndex);
        assertEquals("about:blank", home.webView.getUrl());
        assertTrue(((TabState) home.tabs.get(0)).visible);
        assertFalse(((TabState) home.tabs.get(1)).visible);
    }

    @Test
    @Config(shadows = BrowserPopupTest.Page.class)
    public void selectingALoadedTabShowsItsPage() {
        Home home = home();
        TabsDialog dialog = openSheet(home);
        row(dialog, 0).itemView.performClick();
        idle(home);
        dialog = openSheet(home);
        row(dialog, 1).itemView.performClick();
        idle(home);
        assertEquals("https://example.com/", home.webView.getUrl());
        assertEquals(View.VISIBLE, home.binding.webFrame.getVisibility());
        assertEquals(View.GONE, home.binding.loadingIndicator.getVisibility());
    }

    @Test
    public void closingATabAfterTheShownOneKeepsTheSelection() {
        Home home = home();
        // Four tabs now: blank, example.com, example.org and example.net, with row 1 (example.com)
        // chosen below.
        home.openUrl("https://example.org/");
        home.openUrl("https://example.net/");
        TabsDialog dialog = openSheet(home);
        row(dialog, 1).itemView.performClick();
        idle(home);

        dialog = openSheet(home);
        // Swipes away row 3 (example.net) with direction value 8; as it lies after the shown tab,
        // currentTabIndex stays 1.
        new TabSwipeCallback(dialog).onSwiped(row(dialog, 3), 8);
        idle(home);
        assertEquals(1, home.currentTabIndex);

        dialog = openSheet(home);
        // Row 2 is example.org; after this only the blank tab and example.com remain, and index 1
        // still points at example.com.
        row(dialog, 2).cancelButton.performClick();
        idle(home);
        assertEquals(2, home.tabs.size());
        assertEquals(1, home.currentTabIndex);
        assertEquals("https://example.com/", ((TabState) home.tabs.get(home.currentTabIndex)).webView.getUrl());
    }

    @Test
    public void closingTabsByButtonAndSwipe() {
        Home home = home();
        home.openUrl("https://example.org/");
        TabsDialog dialog = openSheet(home);
        // Three tabs here, with example.org shown at index 2; closing row 0 before it shifts it
        // down, so currentTabIndex becomes 1 and the counter reads 2.
        row(dialog, 0).cancelButton.performClick();
        idle(home);
        assertEquals(2, home.tabs.size());
        assertEquals(1, home.currentTabIndex);
        assertEquals("2", home.binding.tabCount.getText().toString());

        dialog = openSheet(home);
        // Swiping away the shown tab leaves example.com as the single tab and shows it.
        new TabSwipeCallback(dialog).onSwiped(row(dialog, 1), 8);
        idle(home);
        assertEquals(1, home.tabs.size());
        assertEquals("https://example.com/", home.webView.getUrl());

        dialog = openSheet(home);
        // Closing the only tab still leaves one tab, now blank.
        row(dialog, 0).cancelButton.performClick();
        idle(home);
        assertEquals(1, home.tabs.size());
        assertEquals("about:blank", home.webView.getUrl());
    }

    @Test
    public void newTabAndCloseAllFromTheSheet() {
        Home home = home();
        // Add_tabs opens a third, blank tab and shows it; moreTabs then closes the tabs down to a
        // single blank one, and the counter reads 1.
        openSheet(home).getView().findViewById(R.id.Add_tabs).performClick();
        idle(home);
        assertEquals(3, home.tabs.size());
        assertEquals("about:blank", home.webView.getUrl());

        openSheet(home).binding.moreTabs.performClick();
        idle(home);
        assertEquals(1, home.tabs.size());
        assertEquals("about:blank", home.webView.getUrl());
        assertEquals("1", ((TextView) home.binding.tabCount).getText().toString());

        TabsDialog dialog = openSheet(home);
        // cancelDialog dismisses the sheet, leaving Home with no fragments.
        dialog.binding.cancelDialog.performClick();
        idle(home);
        assertTrue(home.getSupportFragmentManager().getFragments().isEmpty());
    }
}
