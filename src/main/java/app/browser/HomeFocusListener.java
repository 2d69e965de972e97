/*
 * Switches Home between URL editing and normal browsing as the URL input gains or loses focus. On
 * gaining focus it empties the suggestions and the text, shows the search panel and a card for the
 * current page, and hides the toolbar, bottom bar and page actions. On losing focus it hides the
 * edit actions and hands over to Home.exitUrlEditing. Home.urlFocused records which of the two
 * modes is active.
 */
package app.browser;

import android.view.View;
import android.webkit.WebView;

import adapters.SuggestionAdapter;
import com.raldafen.incognito.Activitys.Home;

import java.util.ArrayList;

public final class HomeFocusListener implements View.OnFocusChangeListener {
    public final Home home;
    public final SuggestionAdapter suggestionAdapter;

    public HomeFocusListener(Home home, SuggestionAdapter suggestionAdapter) {
        this.home = home;
        this.suggestionAdapter = suggestionAdapter;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Home home = this.home;
        // A RuntimeException in either branch ends the remaining steps without being reported, so
        // the panels set before that point keep their new state.
        try {
            if (hasFocus) {
                // A fresh empty list replaces the items, so suggestions from the previous edit
                // disappear before anything is typed.
                this.suggestionAdapter.items = new ArrayList<>();
                this.suggestionAdapter.notifyDataSetChanged();
                home.binding.urlInput.setText("");
                home.showSearchEngine(home.settings.getSearchEngine());
                home.binding.urlInput.setCursorVisible(true);
                home.binding.searchPanel.setVisibility(View.VISIBLE);
                home.binding.toolbarActions.setVisibility(View.GONE);
                home.binding.bottomBar.setVisibility(View.GONE);
                home.binding.pageActions.setVisibility(View.GONE);
                home.urlFocused = true;
                WebView webView = home.webView;
                // With no web view the current-page card is hidden. For a page whose original URL
                // is about:blank the card is also hidden, but its title and URL fields are still
                // filled and the preview is still shown.
                if (webView != null) {
                    if ("about:blank".equals(webView.getOriginalUrl())) {
                        home.binding.currentPageCard.setVisibility(View.GONE);
                    }
                    home.binding.currentPageTitle.setText(home.webView.getTitle());
                    home.binding.currentPageUrl.setText(home.webView.getUrl());
                    home.binding.urlInput.setText("");
                    Home.showPagePreview(home.webView, home);
                } else {
                    home.binding.currentPageCard.setVisibility(View.GONE);
                }
            } else {
                home.urlFocused = false;
                home.binding.editActions.setVisibility(View.GONE);
                Home.exitUrlEditing(home);
            }
        } catch (RuntimeException unused) {
        }
    }
}
