/*
 * Binds a list of tab states to RecyclerView rows, one row per entry. Each row shows a
 * Glide-loaded thumbnail, a title and a card stroke that marks the visible tab. The thumbnail is a
 * shared placeholder bitmap for a blank page, or else the WebView's drawing cache. Row clicks and
 * close-button clicks go to TabClickListener, which works on tabManager as a TabsDialog. This
 * class never sets its public fields, so callers must assign them before the list is shown.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.db.TabState;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.raldafen.incognito.R;

import java.util.ArrayList;

public final class TabsAdapter extends RecyclerView.Adapter {

    public ArrayList tabs;
    public Context context;
    public Bitmap placeholder;
    public TabManager tabManager;

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder , int position) {
        TabViewHolder view = (TabViewHolder) viewHolder;
        ArrayList arrayList = this.tabs;

        // Any runtime failure while binding is swallowed, which can leave a recycled row partly
        // updated and still showing parts of the tab it held before.
        try {
            // A tab whose page has not loaded yet has a null URL and is not blank.
            boolean blank = "about:blank".equals(((TabState)arrayList.get(position)).webView.getUrl());
            DiskCacheStrategy cacheOptions = DiskCacheStrategy.AUTOMATIC;
            if (blank) {
                try {
                    RequestManager requestManager = Glide.with(this.context);
                    requestManager.asDrawable().load(this.placeholder).apply(new RequestOptions().diskCacheStrategy(cacheOptions)).into(view.thumbnail);
                } catch (RuntimeException e) {
                    Log.e("TAG", "onBindViewHolder: ", e);
                }
            }else {
                RequestManager requestManager = Glide.with(this.context);
                Bitmap drawingCache = ((TabState)arrayList.get(position)).webView.getDrawingCache();
                // Only this branch overrides the image size, to 280 by 280, and both branches use
                // Glide's automatic disk cache strategy.
                requestManager.asDrawable().load(drawingCache).apply(new RequestOptions().diskCacheStrategy(cacheOptions)).override(280, 280).into(view.thumbnail);
            }

            // A tab whose original URL is about:blank gets the HomePage string as its title
            // instead of the WebView's title.
            if ("about:blank".equals(((TabState)arrayList.get(position)).webView.getOriginalUrl())) {
                view.titleText.setText(context.getString(R.string.HomePage));
            }else {
                view.titleText.setText(((TabState)arrayList.get(position)).webView.getTitle());
            }
            // The ColorAct stroke marks the tab whose visible flag is set, and every other tab
            // gets NoSelect.
            if (((TabState)arrayList.get(position)).visible) {
                view.card.setStrokeColor(ContextCompat.getColor(context, R.color.ColorAct));
            }else {
                view.card.setStrokeColor(ContextCompat.getColor(context, R.color.NoSelect));
            }
            // New listeners are attached on every bind. Action 0 selects the tab and action 1
            // closes it.
            view.itemView.setOnClickListener(new TabClickListener(this, view, 0));
            view.cancelButton.setOnClickListener(new TabClickListener(this, view, 1));
        } catch (RuntimeException ignored) {
        }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with attachToRoot set to false so that RecyclerView attaches it. The
        // four views are looked up once here and kept in the holder for later binds.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tabs, viewGroup, false);
        TabViewHolder holder = new TabViewHolder(view);

        holder.titleText = view.findViewById(R.id.Text_Url_search_option);
        holder.cancelButton = view.findViewById(R.id.cancel_tabs_);
        holder.thumbnail = view.findViewById(R.id.webview_tabs_dialog);
        holder.card = view.findViewById(R.id.kerols);
        return holder;
    }

}
