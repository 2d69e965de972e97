/*
 * Binds Bookmark entries to rows that show URL and title, and gives each row two
 * SiteItemClickListener objects: type 0 on the more button opens a menu, and type 1 on the whole
 * row opens the bookmark in Home. The holder's views are looked up once in onCreateViewHolder and
 * stored in its public fields. context, items and activity are public fields the owner must assign
 * before the list is shown.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.Bookmark;

import com.raldafen.incognito.R;

import java.util.ArrayList;

public final class SiteAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Bookmark> items;
    public BookmarkActions activity;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SiteViewHolder siteViewHolder = (SiteViewHolder) holder;
        final Bookmark site = items.get(position);
        siteViewHolder.url.setText(site.url);
        siteViewHolder.title.setText(site.title);
        // Both listeners are rebuilt on every bind, so a recycled row acts on the bookmark it now
        // shows, not the one it held first.
        SiteItemClickListener siteItemClickListener = new SiteItemClickListener(this, site, 0);
        siteViewHolder.moreButton.setOnClickListener(siteItemClickListener);
        siteViewHolder.itemView.setOnClickListener(new SiteItemClickListener(this, site, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.site_model, parent, false);
        SiteViewHolder siteViewHolder = new SiteViewHolder(inflate);
        siteViewHolder.title = inflate.findViewById(R.id.Title_site_text);
        siteViewHolder.url = inflate.findViewById(R.id.Title_site_url);
        ImageView siteIcon = inflate.findViewById(R.id.SiteIcon);
        siteViewHolder.moreButton = inflate.findViewById(R.id.more_site);

        return siteViewHolder;
    }
}
