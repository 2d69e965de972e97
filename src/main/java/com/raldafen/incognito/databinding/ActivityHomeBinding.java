/*
 * Resolves the views of the browser's main screen, activity_home, into final fields: the URL bar
 * and its buttons, the find-in-page bar, progress bars, the web frame, the error and SSL overlays,
 * the search panel with its page card and suggestion list, and the bottom bar. inflate builds the
 * tree with no parent, bind casts the root, and the constructor looks each ID up through require,
 * so a binding either holds all its views or is never built.
 */
package com.raldafen.incognito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.raldafen.incognito.R;

/**
 * View binding of activity_home (written by hand in the style of a generated one).
 */
public final class ActivityHomeBinding {

    /**
     * Private unlike the view fields; callers reach it only through getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout urlBar;
    public final ImageView securityIcon;
    public final EditText urlInput;
    public final TextView clearButton;
    public final LinearLayout pageActions;
    public final TextView refreshButton;
    public final LinearLayout toolbarActions;
    public final LinearLayout tabsButton;
    public final TextView tabCount;
    public final TextView menuButton;
    public final LinearLayout findBar;
    public final EditText findInput;
    public final TextView findResultText;
    public final TextView findPrevious;
    public final TextView findNext;
    public final TextView findClose;
    public final ProgressBar progressBar;
    public final FrameLayout webFrame;
    public final ProgressBar loadingIndicator;
    public final FrameLayout errorOverlay;
    public final LinearLayout errorPage;
    public final ImageView noInternetIcon;
    public final TextView errorText;
    public final TextView errorRetryButton;
    public final LinearLayout sslLayout;
    public final TextView reloadButton;
    public final TextView proceedButton;
    public final LinearLayout searchPanel;
    public final MaterialCardView currentPageCard;
    public final TextView currentPageTitle;
    public final TextView currentPageUrl;
    public final LinearLayout editActions;
    public final TextView shareButton;
    public final TextView editButton;
    public final TextView copyButton;
    public final FrameLayout searchBar;
    public final RecyclerView suggestionList;
    public final LinearLayout bottomBar;
    public final TextView homeButton;

    /**
     * Lookups run in field order and stop at the first missing ID, so the exception names only
     * that one even if several are absent.
     */
    private ActivityHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        urlBar = require(rootView, R.id.urlBar);
        securityIcon = require(rootView, R.id.securityIcon);
        urlInput = require(rootView, R.id.urlInput);
        clearButton = require(rootView, R.id.clearButton);
        pageActions = require(rootView, R.id.pageActions);
        refreshButton = require(rootView, R.id.refreshButton);
        toolbarActions = require(rootView, R.id.toolbarActions);
        tabsButton = require(rootView, R.id.tabsButton);
        tabCount = require(rootView, R.id.tabCount);
        menuButton = require(rootView, R.id.menuButton);
        findBar = require(rootView, R.id.findBar);
        findInput = require(rootView, R.id.findInput);
        findResultText = require(rootView, R.id.findResultText);
        findPrevious = require(rootView, R.id.findPrevious);
        findNext = require(rootView, R.id.findNext);
        findClose = require(rootView, R.id.findClose);
        progressBar = require(rootView, R.id.progressBar);
        webFrame = require(rootView, R.id.webFrame);
        loadingIndicator = require(rootView, R.id.loadingIndicator);
        errorOverlay = require(rootView, R.id.errorOverlay);
        errorPage = require(rootView, R.id.errorPage);
        noInternetIcon = require(rootView, R.id.noInternetIcon);
        errorText = require(rootView, R.id.errorText);
        errorRetryButton = require(rootView, R.id.errorRetryButton);
        sslLayout = require(rootView, R.id.sslLayout);
        reloadButton = require(rootView, R.id.reloadButton);
        proceedButton = require(rootView, R.id.proceedButton);
        searchPanel = require(rootView, R.id.searchPanel);
        currentPageCard = require(rootView, R.id.currentPageCard);
        currentPageTitle = require(rootView, R.id.currentPageTitle);
        currentPageUrl = require(rootView, R.id.currentPageUrl);
        editActions = require(rootView, R.id.editActions);
        shareButton = require(rootView, R.id.shareButton);
        editButton = require(rootView, R.id.editButton);
        copyButton = require(rootView, R.id.copyButton);
        searchBar = require(rootView, R.id.searchBar);
        suggestionList = require(rootView, R.id.suggestionList);
        bottomBar = require(rootView, R.id.bottomBar);
        homeButton = require(rootView, R.id.homeButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // The ViewGroup cast picks the inflate overload that takes a parent; a null parent with
        // attach false leaves the root detached for the caller to install.
        return bind(inflater.inflate(R.layout.activity_home, (ViewGroup) null, false));
    }

    public static ActivityHomeBinding bind(View rootView) {
        // Any root that is not a LinearLayout fails here with ClassCastException.
        return new ActivityHomeBinding((LinearLayout) rootView);
    }

    /**
     * T is inferred from the field being assigned and is not checked against the view found, so an
     * ID whose view has another class fails with ClassCastException at that assignment, not inside
     * this method.
     */
    private static <T extends View> T require(View rootView, int id) {
        // The search covers the root's children and their descendants, not the root view itself.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message carries the full resource name, such as com.raldafen.incognito:id/urlBar
            // for R.id.urlBar, so the failing ID is readable without its number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
