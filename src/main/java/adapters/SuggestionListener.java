package adapters;

/**
 * Receives the suggestion rows of a SuggestionAdapter (Home).
 */
public interface SuggestionListener {
    void onSuggestionClicked(String suggestion);
}
