/*
 * Wraps an inflated activity_bookmark tree so callers reach its root LinearLayout, the empty-state
 * text, the bookmark list and the search field through final fields. inflate builds the tree with
 * no parent and passes its root to bind, which casts it and looks each child up once by ID.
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
 * View binding of layout activity_bookmark, written in the style of a generated one.
 */
public final class ActivityBookmarkBinding {
    public final LinearLayout rootView;
    public final TextView emptyView;
    public final RecyclerView bookmarkList;
    public final SearchView bookmarkSearch;

    private ActivityBookmarkBinding(LinearLayout rootView, TextView emptyView, RecyclerView bookmarkList,
            SearchView bookmarkSearch) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.bookmarkList = bookmarkList;
        this.bookmarkSearch = bookmarkSearch;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBookmarkBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must place getRoot itself, for example as the
        // activity's content view.
        return bind(inflater.inflate(R.layout.activity_bookmark, null, false));
    }

    public static ActivityBookmarkBinding bind(View rootView) {
        return new ActivityBookmarkBinding((LinearLayout) rootView, rootView.findViewById(R.id.emptyView),
                rootView.findViewById(R.id.bookmarkList), rootView.findViewById(R.id.bookmarkSearch));
    }
}
