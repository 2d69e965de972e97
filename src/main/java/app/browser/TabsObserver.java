/*
 * Observer for tab data, with type deciding what the value is. Type 0 receives a full ItemPage: it
 * replaces home.tabs, parks the previously shown WebView, shows the selected tab's WebView and
 * rebuilds the toolbar for it. Type 1 receives a URL string to open. Any other type receives a
 * Range that only updates the selected index and the tab counter.
 */
package app.browser;

import android.view.View;

import androidx.lifecycle.Observer;

import com.raldafen.incognito.Activitys.Home;
import com.raldafen.incognito.R;

import java.util.ArrayList;

import app.db.ItemPage;
import app.db.Range;
import app.db.TabState;
import util.AppUtils;

public final class TabsObserver implements Observer {
    public final int type;
    public final Home home;
    public TabsObserver(int type, Home home) {
        this.type = type;
        this.home = home;
    }

    @Override
    public void onChanged(Object result) {
        switch (type){
            case 0:
                try {
                    ItemPage itemPage = (ItemPage) result;
                    ArrayList it = itemPage.items;
                    int currentTabIndex = itemPage.selectedIndex;

                    // Initialize tabs list with the latest ViewModel data
                    home.tabs = new ArrayList<>(it);

                    // If the list is empty, create a blank homepage tab
                    if (home.tabs.isEmpty()) {
                        // An empty list gets a blank homepage tab, so there is a tab to show.
                        home.openUrl("about:blank");
                    } else {
                        try {
                            // Set the current tab index and hide the previous web view
                            home.currentTabIndex = currentTabIndex;
                            // The old WebView is hidden, its loading stopped and the view paused.
                            if (home.webView != null) {
                                home.webView.setVisibility(View.GONE);
                                home.webView.stopLoading();
                                home.webView.onPause();
                            }
                        } finally {
                            // The finally block shows the selected tab even if parking the
                            // previous WebView threw.
                            try {
                                // Show the web view of the selected tab
                                home.webView = ((TabState) home.tabs.get(currentTabIndex)).webView;
                                home.webView.setVisibility(View.VISIBLE);
                                home.webView.requestFocus();
                                home.webView.onResume();

                                // Adding "" turns the size into text; an int on its own would be
                                // read by setText as a string resource id.
                                home.binding.tabCount.setText(home.tabs.size() + "");

                                // A blank tab gets the same homepage toolbar that
                                // BrowserWebViewClient sets for about:blank.
                                if ("about:blank".equals(((TabState) home.tabs.get(home.currentTabIndex)).webView.getUrl())) {
                                    home.binding.loadingIndicator.setVisibility(View.GONE);
                                    home.resetToolbar();
                                    home.setUrlText(home.settings.getHomeUrl());
                                    home.binding.securityIcon.setEnabled(false);
                                    home.blankPage = true;
                                } else {
                                    // getProgress() runs from 0 to 100. For example, a tab at 40
                                    // shows the loading indicator and hides webFrame, while a tab
                                    // at 100 shows the page.
                                    boolean loading = home.webView.getProgress() < 100;
                                    home.binding.loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
                                    home.binding.webFrame.setVisibility(loading ? View.GONE : View.VISIBLE);
                                    home.binding.securityIcon.setImageResource(R.drawable.lock_svgrepo_com);
                                    home.binding.securityIcon.setEnabled(true);
                                    home.blankPage = false;
                                }

                                // Adding "" turns a missing URL into the text "null" instead of
                                // passing null to onUrlChanged.
                                home.onUrlChanged(home.webView.getUrl() + "");
                                try {
                                    // Reapplies the saved DesktopMode setting, which defaults to
                                    // false, to the newly shown WebView.
                                    AppUtils.setDesktopMode(home.settings.sharedPreferences.getBoolean("DesktopMode", false), home.webView.getSettings(), home.getApplicationContext());
                                } catch (RuntimeException ignored) {
                                }
                            } catch (RuntimeException ignored) {
                            }
                        }
                    }
                } catch (RuntimeException ignored) {
                }
                break;
            case 1:
                try {
                    String url_ = (String) result;
                    home.openUrl(url_);

                } catch (RuntimeException ignored) {
                }
                break;
            default:
                Range range = (Range) result;
                // Set the current tab index and update the tab count
                home.currentTabIndex = range.selectedIndex;
                home.binding.tabCount.setText(range.count + "");
        }

    }
}
