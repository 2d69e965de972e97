/*
 * Holder for one suggestion row. Its suggestion TextView is assigned by SuggestionAdapter after
 * construction, so it is null until then.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public TextView suggestion;

    public SuggestionViewHolder(View view) {
        super(view);
    }
}
