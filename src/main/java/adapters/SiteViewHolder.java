/*
 * Plain holder for a bookmark row. Its title, URL and more-button fields start as null and are
 * filled by SiteAdapter.onCreateViewHolder right after construction.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SiteViewHolder extends RecyclerView.ViewHolder{
    public TextView title;
    public TextView url;

    public ImageView moreButton;

    public SiteViewHolder(View view) {
        super(view);
    }
}
