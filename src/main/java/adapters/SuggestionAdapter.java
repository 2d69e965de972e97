/*
 * Shows each string in items as a suggestion row and, on every bind, attaches a
 * SuggestionClickListener carrying the row's position and code 2. The click listener receives the
 * adapter itself, so it can reach the items and the listener field when clicked. items must be set
 * before the RecyclerView asks for the count.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldafen.incognito.R;

import java.util.ArrayList;

public final class SuggestionAdapter extends RecyclerView.Adapter{

    public SuggestionListener listener;
    public ArrayList<String> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;
        suggestionViewHolder.suggestion.setText(items.get(position));
        suggestionViewHolder.itemView.setOnClickListener(new SuggestionClickListener(position, 2, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchlist, parent, false);
        SuggestionViewHolder suggestionViewHolder = new SuggestionViewHolder(itemView);
        suggestionViewHolder.suggestion = itemView.findViewById(R.id.TextSuggiestion);
        return suggestionViewHolder;
    }

}
