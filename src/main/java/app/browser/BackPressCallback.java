/*
 * Handles the system back gesture for the Home activity by undoing the most visible state first:
 * fullscreen, then an open search bar, then web history. Only when none of these apply is the task
 * sent to the background.
 */
package app.browser;

import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.raldafen.incognito.Activitys.Home;

public final class BackPressCallback extends OnBackPressedCallback {
    public final Home home;

    public BackPressCallback(Home home) {
        // Passing true enables the callback as soon as it is registered, so it intercepts every
        // back press.
        super(true);
        this.home = home;
    }

    @Override
    public void handleOnBackPressed() {
        try {
            if (home.fullScreen) {
                home.exitFullScreen();
            } else if (home.binding.searchBar.getVisibility() == View.VISIBLE) {
                Home.hideSearchBar(home);
            } else if (home.webView != null) {
                if (home.webView.canGoBack()) {
                    home.webView.goBack();
                } else {
                    home.moveTaskToBack(true);
                }
            } else {
                home.moveTaskToBack(true);
            }
        } catch (RuntimeException e) {
            Log.e("TAG", "handleOnBackPressed: ", e);
        }
    }

}
