package com.raldafen.incognito.Activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldafen.incognito.Data.Data_name;
import com.raldafen.incognito.databinding.ActivityBookmarkBinding;

import adapters.BookmarkActions;
import adapters.SiteAdapter;
import app.browser.BookmarkSearchListener;
import app.browser.ListObserver;
import app.db.Bookmark;
import app.db.BookmarkViewModel;

import java.util.ArrayList;

/**
 * The bookmarks screen: lists the bookmarks newest first, filters them by title, opens one in a
 * new tab of Home on a row click, and offers delete and share on a row's more button.
 */
public final class BookmarkActivity extends AppCompatActivity implements BookmarkActions {
    public ActivityBookmarkBinding binding;
    public ArrayList<Bookmark> bookmarks = new ArrayList<>();
    public SiteAdapter adapter;
    public Data_name database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookmarkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        database = Data_name.getInstance(this);

        adapter = new SiteAdapter();
        adapter.context = this;
        adapter.activity = this;
        adapter.items = bookmarks;
        binding.bookmarkList.setLayoutManager(new LinearLayoutManager(this));
        binding.bookmarkList.setAdapter(adapter);

        BookmarkViewModel viewModel = new ViewModelProvider(this).get(BookmarkViewModel.class);
        viewModel.bookmarks.observe(this, new ListObserver(this, 0));
        binding.bookmarkSearch.setOnQueryTextListener(new BookmarkSearchListener(this));
    }
}
