package browser;

import android.app.Activity;

import adapters.SuggestionAdapter;

/**
 * What a suggestion lookup (TaskRunnable kind 6) needs: the activity whose UI thread gets the
 * result, and the adapter that shows it.
 */
public final class BrowserViews {
    public final Activity activity;
    public final SuggestionAdapter suggestionAdapter;

    public BrowserViews(Activity activity, SuggestionAdapter suggestionAdapter) {
        this.activity = activity;
        this.suggestionAdapter = suggestionAdapter;
    }
}
