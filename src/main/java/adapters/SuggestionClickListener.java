package adapters;

import android.view.View;

/**
 * The click listener of one suggestion row: hands the row's suggestion to the adapter's listener.
 */
public final class SuggestionClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final SuggestionAdapter adapter;

    public SuggestionClickListener(int position, int kind, SuggestionAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onSuggestionClicked(adapter.items.get(position));
    }
}
