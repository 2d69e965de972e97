/*
 * Handles a click in a bookmark row. Type 0 shows the more-options popup menu anchored on the
 * clicked view, styled through a ContextThemeWrapper, and passes menu clicks to
 * ItemMenuClickListener with this listener and code 1. Any other type opens the bookmark's URL in
 * Home as a new-tab request and finishes the bookmark screen. The adapter supplies both the
 * context for the menu and the hosting activity.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import app.db.Bookmark;
import app.tabs.ItemMenuClickListener;

import com.raldafen.incognito.Activitys.BookmarkActivity;
import com.raldafen.incognito.Activitys.Home;
import com.raldafen.incognito.R;
import com.safedk.android.utils.Logger;

public final class SiteItemClickListener implements View.OnClickListener{
    public final int type;
    public final SiteAdapter adapter;
    public final Bookmark site;

    public SiteItemClickListener(SiteAdapter adapter, Bookmark site, int type) {
        this.type = type; this.adapter = adapter; this.site = site;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type){
            case 0:
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(adapter.context, R.style.YOURSTYLE_PopupMenu);
            PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view);
            popupMenu.getMenuInflater().inflate(R.menu.more_bookmark, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ItemMenuClickListener(this, 1));
            popupMenu.show();
            break;
            default:
            // The adapter's activity is cast to BookmarkActivity, so any other BookmarkActions
            // implementation would throw ClassCastException here.
            Activity activity = (BookmarkActivity) adapter.activity;
            Intent intent = new Intent(activity, Home.class);
            // Home receives the URL in the url_site extra with action addnewtab. The finish call
            // that follows removes the bookmark screen once Home has been started.
            intent.putExtra("url_site", site.url);
            intent.setAction("addnewtab");
            startActivityLogged(activity, intent);
            activity.finish();
            break;
        }
    }

    // Logs the call through SafeDK, then starts the activity; a null intent is ignored
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
