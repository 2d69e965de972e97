package app.browser;

import android.webkit.WebView;

import com.raldafen.incognito.Activitys.Home;

/**
 * Shows the find-in-page match position.
 */
public final class FindResultListener implements WebView.FindListener {
    public final Home home;

    public FindResultListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // The active match index is zero-based, so it is shown one-based: match 2 of 7 shows "3 /
        // 7". Zero matches shows "Not found".
        this.home.binding.findResultText.setText(numberOfMatches == 0 ? "Not found" : String.format("%d / %d", activeMatchOrdinal + 1, numberOfMatches));
    }
}
