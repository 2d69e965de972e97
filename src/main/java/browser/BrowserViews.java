package browser;

import android.app.Activity;

import adapters.SuggestionAdapter;

/**
 * The views a suggestion lookup updates: the activity whose UI thread shows them and the
 * suggestion list's adapter.
 */
public final class BrowserViews {
    public final Activity activity;
    public final SuggestionAdapter suggestionAdapter;

    public BrowserViews(Activity activity, SuggestionAdapter suggestionAdapter) {
        this.activity = activity;
        this.suggestionAdapter = suggestionAdapter;
    }
}
