/*
 * Wraps an inflated activity_download tree so callers reach its root LinearLayout, the empty-state
 * text, the download list and the search field through final fields. inflate builds the tree with
 * no parent and hands its root to bind, which looks each child up once by ID.
 */
package com.raldafen.incognito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldafen.incognito.R;

/**
 * View binding of layout activity_download, written in the style of a generated one.
 */
public final class ActivityDownloadBinding {
    public final LinearLayout rootView;
    public final TextView emptyView;
    public final RecyclerView downloadList;
    public final SearchView downloadSearch;

    private ActivityDownloadBinding(LinearLayout rootView, TextView emptyView, RecyclerView downloadList,
            SearchView downloadSearch) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.downloadList = downloadList;
        this.downloadSearch = downloadSearch;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDownloadBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_download, null, false));
    }

    public static ActivityDownloadBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException before any lookup
        // runs.
        return new ActivityDownloadBinding((LinearLayout) rootView, rootView.findViewById(R.id.emptyView),
                rootView.findViewById(R.id.downloadList), rootView.findViewById(R.id.downloadSearch));
    }
}
