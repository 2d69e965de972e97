/*
 * Toolbar and error-page button actions for Home, chosen by type. Type 0 captures a screenshot of
 * the web frame and opens the tabs dialog with the current tabs and index. Type 1 reloads, 2
 * reloads and dismisses the keyboard, 3 clears the address field and 4 opens page info. Any other
 * value loads about:blank as the homepage.
 */
package app.browser;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.raldafen.incognito.Activitys.Home;

import app.tabs.PageInfoDialogFragment;
import app.tabs.TabsDialog;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final Home home;

    public ToolbarClickListener(int type, Home home) {
        this.type = type;
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        switch (type){
            case 0:
                // Refreshes the web view's drawing cache before opening the tabs dialog
                try {
                    // Destroying and then rebuilding the drawing cache drops the bitmap left by a
                    // previous capture; out-of-memory errors are caught along with runtime
                    // exceptions.
                    home.webView.destroyDrawingCache();
                    home.webView.setDrawingCacheEnabled(true);
                    home.webView.buildDrawingCache(true);


                } catch (OutOfMemoryError |RuntimeException e) {
                    Log.e("TAG", "onClick: `",  e);
                }


                try {
                    // Captures a screenshot of the web frame
                    View content = home.binding.webFrame;
                    content.setDrawingCacheEnabled(true);
                    content.buildDrawingCache();
                    // The web frame's cached bitmap becomes home.screenshot for the tabs dialog;
                    // if capture throws first, the previous screenshot stays.
                    home.screenshot = content.getDrawingCache();
                } catch (RuntimeException e) {

                }

                try {
                    // Dialog that shows open tabs
                    TabsDialog dialog = new TabsDialog(0);
                    // The dialog receives the same home.tabs list object and the index current
                    // when it opens.
                    dialog.initialIndex = home.currentTabIndex;
                    dialog.tabs = home.tabs;
                    dialog.screenshot = home.screenshot;
                    dialog.show(home.getSupportFragmentManager(), dialog.getTag());
                } catch (RuntimeException e) {

                }
                break;
            case 1:
                // Refreshes the current page
                if (home.webView != null) home.webView.reload();
                break;
            case 2:
                // Refreshes the current page
                if (home.webView != null) {
                    home.webView.reload();

                    // clear focus and hide keyboard
                    home.binding.urlInput.clearFocus();
                    try {
                        InputMethodManager mgr = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getCurrentFocus() can be null after clearFocus(); the resulting
                        // exception is swallowed, and the reload has already been issued.
                        mgr.hideSoftInputFromWindow(home.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (RuntimeException ignored) {
                    }
                }
                break;
            case 3:
                // Clears the URL input field
                home.binding.urlInput.setText("");
                break;
            case 4:
                // Shows the page information dialog
                if (home.webView != null) {
                    // Skipped when no WebView exists yet, because the dialog is built around it.
                    PageInfoDialogFragment dialog = new PageInfoDialogFragment(home.webView);
                    dialog.show(home.getSupportFragmentManager(), dialog.getTag());
                }
                break;
            default:
                home.webView.loadUrl("about:blank");
                home.binding.loadingIndicator.setVisibility(View.GONE);
                // onUrlChanged is told about:blank right away instead of waiting for
                // BrowserWebViewClient's page callbacks.
                home.onUrlChanged("about:blank");
        }

    }
}
